package net.minecraftforge.api.distmarker;

/** Stand-in for Minecraft Forge 1.20.1's Dist: the physical side. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
