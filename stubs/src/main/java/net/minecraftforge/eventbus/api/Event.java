package net.minecraftforge.eventbus.api;

import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for Minecraft Forge 1.20.1's Event: the base of Forge's events, dispatched by the NeoForge bus; keeps the canceled flag and the result. */
public class Event extends net.neoforged.bus.api.Event {
    /** A listener's verdict on an event that asks for one. */
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {
    }

    /** Cancelable events implement NeoForge's ICancellableEvent. */
    public boolean isCancelable() {
        return this instanceof ICancellableEvent;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) {
            throw new IllegalStateException("event " + getClass().getName() + " is not cancelable");
        }
        canceled = cancel;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result value) {
        result = value;
    }
}
