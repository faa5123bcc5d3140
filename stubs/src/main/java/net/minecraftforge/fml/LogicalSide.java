package net.minecraftforge.fml;

/** Stand-in for Minecraft Forge 1.20.1's LogicalSide: the logical side code runs on. */
public enum LogicalSide {
    CLIENT,
    SERVER
}
