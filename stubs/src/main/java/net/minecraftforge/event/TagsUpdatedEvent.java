package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Minecraft Forge 1.20.1's TagsUpdatedEvent: tags have been (re)bound, for the cause it carries. */
public class TagsUpdatedEvent extends Event {
    private final UpdateCause updateCause;

    public TagsUpdatedEvent(UpdateCause updateCause) {
        this.updateCause = updateCause;
    }

    public UpdateCause getUpdateCause() {
        return updateCause;
    }

    public enum UpdateCause {
        SERVER_DATA_LOAD,
        CLIENT_PACKET_RECEIVED
    }
}
