package net.minecraftforge.fml.loading;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

/** Stand-in for Minecraft Forge 1.20.1's LoadingModList: the mod files found at loading (the loaded mods of ModList). */
public final class LoadingModList {
    static final LoadingModList INSTANCE = new LoadingModList();

    private LoadingModList() {
    }

    /** The file of a loaded mod, null when the mod is not loaded. */
    public ModFileInfo getModFileById(String modId) {
        return ModList.get().isLoaded(modId) ? new ModFileInfo(modId) : null;
    }
}
