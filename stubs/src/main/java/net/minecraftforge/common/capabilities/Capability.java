package net.minecraftforge.common.capabilities;

/** Stand-in for Minecraft Forge 1.20.1's Capability: a named key under which an object (e.g. an entity) carries extra data. */
public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
