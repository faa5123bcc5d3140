/*
 * Checks that the mixins listed in jlme.mixins.json end up in their loaded target classes, and
 * that their effects show in ordinary game calls: raised durability, a dropped repair penalty,
 * clamped table offers, a per-item level cap, and a fishing bite after a negative wait. Setup
 * starts the stub host's Loader on a config directory and an empty one. It then writes a data pack
 * that caps sharpness at 2 on diamond swords and reloads data, so the cap is active before any
 * test runs. The merge check reads class files with ASM and inspects targets by reflection.
 */
package com.dorlarel.jlme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import stubhost.Loader;

/** The six mixins of jlme.mixins.json, applied by the host's agent as the game's classes load. */
class MixinTest {
    @TempDir
    static Path dir;
    static Loader loader;
    /**
     * Held as a constant so the offer loop can compare enchantments by identity with ==.
     */
    static final Enchantment SHARPNESS = Enchantments.f_44977_;

    @BeforeAll
    static void start() throws IOException {
        loader = Loader.start(dir.resolve("config"), dir.resolve("empty"));
        Scene.restriction(dir.resolve("pack"), "sharpness",
                "{\"enchantment\": \"minecraft:sharpness\", \"max_level\": 2, \"item\": \"minecraft:diamond_sword\"}");
        // Reloading after the pack is written is what puts the sharpness cap into effect for every
        // test in the class.
        loader.reloadData(dir.resolve("pack"));
    }

    @Test
    void everyMixinOfTheConfigIsMergedIntoItsTarget() throws Exception {
        JsonObject json;
        try (Reader r = new InputStreamReader(getClass().getClassLoader().getResourceAsStream("jlme.mixins.json"), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(r).getAsJsonObject();
        }
        Set<String> declared = new TreeSet<>();
        // Each entry is prefixed with the config's package, so declared holds full class names,
        // kept sorted by the TreeSet.
        json.getAsJsonArray("mixins").forEach(m -> declared.add(json.get("package").getAsString() + "." + m.getAsString()));
        Set<String> merged = new TreeSet<>();
        for (String mixin : declared) {
            ClassNode node = new ClassNode();
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(mixin.replace('.', '/') + ".class")) {
                // SKIP_CODE reads only the class structure, which is enough to reach its
                // annotations.
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            // @Mixin is kept in the class file but not at run time, so it appears among the
            // invisible annotations; orElseThrow fails the test for any listed class that lacks
            // it.
            AnnotationNode mark = node.invisibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
            // ASM stores annotation values as alternating names and values, so each odd index
            // holds a list of targets, given either as Type objects or as internal names with
            // slashes.
            for (int i = 0; i < mark.values.size(); i += 2) {
                for (Object target : (List<?>) mark.values.get(i + 1)) {
                    String name = target instanceof Type t ? t.getClassName() : ((String) target).replace('/', '.');
                    // Loading the target by name lets the agent apply the mixins. Each merged
                    // method carries @MixinMerged naming the mixin it came from.
                    for (Method m : Class.forName(name).getDeclaredMethods()) {
                        MixinMerged applied = m.getAnnotation(MixinMerged.class);
                        if (applied != null) merged.add(applied.mixin());
                    }
                }
            }
        }
        // The sets are equal only if every declared mixin merged at least one method and nothing
        // undeclared merged.
        assertEquals(declared, merged);
    }

    @Test
    void durableRaisesMaxDamage() {
        ItemStack tool = new ItemStack(new Item(new Item.Properties().durability(100)));
        assertEquals(100, tool.m_41776_());
        tool.enchant(JlmeModEnchantments.durable, 1);
        // Durable level 1 adds half of the base: 100 becomes 150.
        assertEquals(150, tool.m_41776_());
    }

    @Test
    void repairableDropsThePriorWorkPenaltyAtTheAnvil() {
        Player player = new Player(loader.level, "smith");
        ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44981_, 1));
        AnvilMenu anvil = new AnvilMenu(player);
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.setRepairCost(7);
        anvil.setLeft(sword);
        anvil.setRight(book);
        anvil.createResult();
        // The cost of applying the same book to a plain sword with a prior penalty of 7 serves as
        // the baseline.
        int plainCost = anvil.getCost();

        ItemStack repairable = new ItemStack(Items.IRON_SWORD);
        repairable.setRepairCost(7);
        repairable.enchant(JlmeModEnchantments.repairable, 1);
        // Enchanting with repairable already zeroes the stored penalty, before the sword goes near
        // the anvil.
        assertEquals(0, repairable.getBaseRepairCost());
        anvil.setLeft(repairable);
        anvil.createResult();
        // The anvil cost drops by exactly the 7 that the plain sword paid.
        assertEquals(plainCost - 7, anvil.getCost());
    }

    @Test
    void tableOfferIsClampedToTheCap() {
        // An unenchanted diamond sword is below the cap of 2. Power 45 offers sharpness IV; the offer reads 2.
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        EnchantmentMenu menu = new EnchantmentMenu(0);
        List<Integer> offered = new ArrayList<>();
        // Two hundred seeds make sure sharpness is offered at least once, and every offer that
        // includes it must read level 2.
        for (int seed = 0; seed < 200; seed++) {
            menu.setSeed(seed);
            for (EnchantmentInstance i : menu.getEnchantmentList(sword, 2, 45)) {
                if (i.f_44947_ == SHARPNESS) offered.add(i.f_44948_);
            }
        }
        assertFalse(offered.isEmpty());
        assertTrue(offered.stream().allMatch(l -> l == 2), offered.toString());
    }

    @Test
    void restrictedItemIsRefusedByCanEnchantAndTheTableOnceAtItsCap() {
        ItemStack diamond = new ItemStack(Items.DIAMOND_SWORD);
        // Both checks pass while the diamond sword is below the cap. After it is enchanted to 2
        // they fail for it, but still pass for the iron sword, which the pack does not name.
        assertTrue(SHARPNESS.m_6081_(diamond));
        assertTrue(SHARPNESS.canApplyAtEnchantingTable(diamond));
        diamond.enchant(SHARPNESS, 2);
        ItemStack iron = new ItemStack(Items.IRON_SWORD);
        iron.enchant(SHARPNESS, 2);
        assertFalse(SHARPNESS.m_6081_(diamond));
        assertFalse(SHARPNESS.canApplyAtEnchantingTable(diamond));
        assertTrue(SHARPNESS.m_6081_(iron));
        assertTrue(SHARPNESS.canApplyAtEnchantingTable(iron));
        // A different enchantment still applies to the capped sword, so the cap covers only the
        // enchantment it names.
        assertTrue(Enchantments.f_44978_.m_6081_(diamond));
    }

    @Test
    void negativeLureTimerBitesOnTheNextTick() {
        // The factory builds hooks with lure level 7, the same value the hook below is given.
        EntityType<FishingHook> type = new EntityType<>((t, l) -> new FishingHook(t, l, 7), 0.25F, 0.25F, MobType.f_21640_,
                1.0, false, 0, 0, List.of());
        FishingHook hook = new FishingHook(type, loader.level, 7);
        hook.setInWater(true);
        loader.level.addFreshEntity(hook);
        // After one tick, lure 7 has pushed the wait below zero without a bite. The next tick
        // turns that negative wait into a bite and resets the wait to 0.
        loader.tick(1);
        assertTrue(hook.getTimeUntilLured() < 0, "lure 7 sets a negative wait: " + hook.getTimeUntilLured());
        assertFalse(hook.isBiting());
        loader.tick(1);
        assertTrue(hook.isBiting());
        assertEquals(0, hook.getTimeUntilLured());
    }
}
