package stubhost;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.BusBuilder;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraft.server.packs.resources.FolderResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;

/**
 * Stand-in for the Forge mod loader and the integrated server: the host's part of a start and no more.
 * It finds the @Mod class, builds it with its mod bus and container, fires registration, loads the
 * configs from a folder, registers the @Mod.EventBusSubscriber classes, runs common setup, reloads the
 * data packs in a folder, and ticks the world (framed by the integrated client's ClientTickEvent START/END).
 */
public final class Loader {
    private static Loader started;

    public final IEventBus modBus = BusBuilder.builder().build();
    public final ModContainer container;
    public final ServerLevel level = new ServerLevel();
    public final Path configDir;
    public final List<String> registered = new ArrayList<>();

    /** Starts the mod once per JVM; loaded stand-in mods beside jlme and pml are named in mods. */
    public static synchronized Loader start(Path configDir, Path dataDir, String... mods) {
        if (started == null) {
            started = new Loader(configDir, dataDir, mods);
        }
        return started;
    }

    private Loader(Path configDir, Path dataDir, String... mods) {
        this.configDir = configDir;
        Set<String> loaded = new LinkedHashSet<>(List.of("minecraft", "forge", "jlme", "pml"));
        loaded.addAll(Arrays.asList(mods));
        ModList.setLoaded(loaded);
        Bootstrap.bootStrap();
        // The stand-in mods hook the game bus before the mod's own subscribers, as mods loaded earlier do.
        MinecraftForge.EVENT_BUS.register(com.dorlarel.pml.events.DamageHandler.class);
        if (loaded.contains("cold_sweat")) MinecraftForge.EVENT_BUS.register(com.momosoftworks.coldsweat.api.util.Temperature.class);
        if (loaded.contains("talents")) MinecraftForge.EVENT_BUS.register(com.seniors.talents.registry.RegistryCommonEvents.class);
        List<Class<?>> classes = modClasses();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class on the class path"));
        container = new ModContainer(modClass.getAnnotation(Mod.class).value());
        try {
            Constructor<?> ctor = modClass.getConstructor(IEventBus.class, ModContainer.class);
            ctor.newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not build " + modClass.getName(), e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            registered.add(c.getName() + " (" + sub.bus() + ")");
        }
        modBus.post(new RegisterEvent());
        loadConfigs();
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        reloadData(dataDir);
        tick(3);
    }

    /** Writes each config with its defaults when absent, reads it when present, and tells the mod. */
    public void loadConfigs() {
        for (ModConfig config : container.getConfigs()) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** Reloads the data packs of a folder holding data/namespace/..., then binds tags on the server and, as the integrated client, again on receiving them. */
    public void reloadData(Path dataDir) {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        FolderResourceManager manager = new FolderResourceManager(dataDir);
        for (Object listener : event.getListeners()) {
            if (listener instanceof SimpleJsonResourceReloadListener json) {
                json.reload(manager);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
        MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.CLIENT_PACKET_RECEIVED));
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** The classes of the class path entry that holds the mod's metadata. */
    private static List<Class<?>> modClasses() {
        List<Class<?>> out = new ArrayList<>();
        try {
            Path root = Path.of(Loader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(p).toString().replace('/', '.').replace(".class", "");
                    if (!name.startsWith("com.dorlarel.jlme.") || name.startsWith("com.dorlarel.jlme.mixin.") || name.contains("$")) continue;
                    out.add(Class.forName(name, false, Loader.class.getClassLoader()));
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("could not scan the mod's classes", e);
        }
        return out;
    }

    /** java stubhost.Loader [--config DIR] [--data DIR] [--mods a,b] [--table ITEM_ID (prints the enchanting table's offer)] */
    public static void main(String[] args) {
        Path config = Path.of("run/config"), data = Path.of("run/data");
        String[] mods = new String[0];
        String table = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--config" -> config = Path.of(args[i + 1]);
                case "--data" -> data = Path.of(args[i + 1]);
                case "--mods" -> mods = args[i + 1].split(",");
                case "--table" -> table = args[i + 1];
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        try {
            Files.createDirectories(config);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Loader loader = start(config, data, mods);
        Report.print(loader);
        if (table == null) return;
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(table)));
        for (int slot = 0; slot < 3; slot++) {
            System.out.println("Table offer on " + table + ", slot " + slot + " (power " + (slot + 1) * 10 + "): "
                    + new EnchantmentMenu(0).getEnchantmentList(stack, slot, (slot + 1) * 10).stream()
                    .map(o -> ForgeRegistries.ENCHANTMENTS.getKey(o.f_44947_) + " " + o.f_44948_).toList());
        }
    }
}
