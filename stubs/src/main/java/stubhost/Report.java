package stubhost;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import com.dorlarel.jlme.data.EnchantmentRestriction;
import com.dorlarel.jlme.data.EnchantmentRestrictionReloadListener;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Stand-in host's start report: prints what the loader loaded. */
final class Report {
    private Report() {
    }

    static void print(Loader loader) {
        System.out.println("Loaded mods: " + new TreeSet<>(ModList.get().getLoaded()));
        System.out.println("Configs: " + loader.container.getConfigs().stream().map(c -> loader.configDir.resolve(c.getFileName()).toString()).toList());
        System.out.println("Subscribers: " + loader.registered.size());
        loader.registered.forEach(s -> System.out.println("  " + s));
        print("Enchantments", ForgeRegistries.ENCHANTMENTS);
        print("Items", ForgeRegistries.ITEMS);
        print("Sounds", ForgeRegistries.SOUND_EVENTS);
        Map<Enchantment, List<EnchantmentRestriction>> restrictions = EnchantmentRestrictionReloadListener.server_map;
        System.out.println("Restrictions: " + restrictions.size());
        restrictions.forEach((ench, list) -> list.forEach(r -> System.out.println("  " + ForgeRegistries.ENCHANTMENTS.getKey(ench)
                + " max " + r.maxLevel() + " on " + r.items().stream().map(i -> String.valueOf(ForgeRegistries.ITEMS.getKey(i))).toList())));
    }

    private static <V> void print(String what, IForgeRegistry<V> registry) {
        TreeSet<String> ids = new TreeSet<>();
        for (ResourceLocation id : registry.getKeys()) {
            if (id.getNamespace().equals("jlme")) ids.add(id.toString());
        }
        System.out.println(what + " (jlme): " + ids.size());
        System.out.println("  " + String.join(", ", ids));
    }
}
