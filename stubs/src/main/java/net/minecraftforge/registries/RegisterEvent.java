package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Minecraft Forge 1.20.1's RegisterEvent: posted once on the mod bus by the loader; DeferredRegisters fill their registries on it. */
public class RegisterEvent extends Event {
    public RegisterEvent() {
    }
}
