package net.minecraftforge.fml;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft Forge 1.20.1's ModList: which mods are loaded (the loader sets the list). */
public final class ModList {
    private static final List<String> ALWAYS = List.of("minecraft", "forge", "jlme", "pml");
    private static final ModList INSTANCE = new ModList();
    private volatile Set<String> loaded = Collections.unmodifiableSet(new LinkedHashSet<>(ALWAYS));

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    /** Host: the loaded mods; minecraft, forge, jlme and pml are always in. */
    public static void setLoaded(Collection<String> modIds) {
        Set<String> set = new LinkedHashSet<>(ALWAYS);
        set.addAll(modIds);
        INSTANCE.loaded = Collections.unmodifiableSet(set);
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    /** Host: the ids of the loaded mods. */
    public Set<String> getLoaded() {
        return loaded;
    }
}
