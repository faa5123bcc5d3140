/*
 * Accepts mixed element types; Minecraft's ListTag refuses a mismatched one.
 */
package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in for Minecraft 1.20.1's ListTag: an NBT list (type id 9). */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return 9;
    }

    @Override
    public ListTag copy() {
        ListTag out = new ListTag();
        for (Tag t : this) out.add(t.copy());
        return out;
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    @Override
    public String getAsString() {
        return toString();
    }
}
