package net.minecraftforge.eventbus.api;

import net.minecraftforge.eventbus.EventBus;

/** Stand-in for Minecraft Forge 1.20.1's BusBuilder: makes a new event bus. */
public class BusBuilder {
    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new EventBus();
    }
}
