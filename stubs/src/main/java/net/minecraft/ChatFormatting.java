package net.minecraft;

/** Stand-in for Minecraft 1.20.1's ChatFormatting: the text colours and styles the mod uses. */
public enum ChatFormatting {
    DARK_GREEN,
    DARK_AQUA,
    DARK_RED,
    DARK_PURPLE,
    GREEN,
    AQUA,
    RED,
    GRAY,
    LIGHT_PURPLE,
    ITALIC;
}
