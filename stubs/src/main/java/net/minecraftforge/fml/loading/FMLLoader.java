package net.minecraftforge.fml.loading;

/** Stand-in for Minecraft Forge 1.20.1's FMLLoader: the loading-time view of the mods. */
public final class FMLLoader {
    private FMLLoader() {
    }

    public static LoadingModList getLoadingModList() {
        return LoadingModList.INSTANCE;
    }
}
