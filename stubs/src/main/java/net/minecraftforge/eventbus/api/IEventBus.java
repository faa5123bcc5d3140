package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Minecraft Forge 1.20.1's IEventBus: register listeners and post events. */
public interface IEventBus {
    /** A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** Runs the listeners; true when the event ended canceled. */
    boolean post(Event event);
}
