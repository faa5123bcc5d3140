package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Minecraft Forge 1.20.1's TagsUpdatedEvent: tags have been (re)bound. */
public class TagsUpdatedEvent extends Event {
    public TagsUpdatedEvent() {
    }
}
