package net.minecraftforge.eventbus.api;

/** Stand-in for Minecraft Forge 1.20.1's EventPriority: listener order, highest first; maps to the NeoForge bus's priority of the same name. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;

    /** The NeoForge bus priority that does the ordering. */
    public net.neoforged.bus.api.EventPriority toNeo() {
        return net.neoforged.bus.api.EventPriority.valueOf(name());
    }
}
