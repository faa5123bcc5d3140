package net.minecraft.nbt;

/** Stand-in for Minecraft 1.20.1's Tag: one NBT value with its type id. */
public interface Tag {
    byte getId();

    Tag copy();

    String getAsString();
}
