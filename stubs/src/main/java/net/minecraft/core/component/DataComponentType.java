package net.minecraft.core.component;

/** Stand-in for Minecraft 1.21's DataComponentType: the key of one kind of data on an item stack. */
public final class DataComponentType<T> {
    private final String name;

    DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
