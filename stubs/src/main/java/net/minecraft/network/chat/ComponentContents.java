package net.minecraft.network.chat;

/** Stand-in for Minecraft 1.20.1's ComponentContents: the own text of a component (literal or translatable). */
public interface ComponentContents {
    /** The rendered text of these contents alone. */
    String render();
}
