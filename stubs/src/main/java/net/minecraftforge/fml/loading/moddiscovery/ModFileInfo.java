package net.minecraftforge.fml.loading.moddiscovery;

/** Stand-in for Minecraft Forge 1.20.1's ModFileInfo: the file a loaded mod came from (only its mod id here). */
public final class ModFileInfo {
    private final String modId;

    public ModFileInfo(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }
}
