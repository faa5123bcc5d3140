package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for NeoForge's LivingEvent: an event about a living entity, and its jump event; hands on to the Forge stand-in. */
public class LivingEvent extends net.minecraftforge.event.entity.living.LivingEvent {
    public LivingEvent(LivingEntity entity) {
        super(entity);
    }

    /** A living entity jumps. */
    public static class LivingJumpEvent extends net.minecraftforge.event.entity.living.LivingEvent.LivingJumpEvent {
        public LivingJumpEvent(LivingEntity entity) {
            super(entity);
        }
    }
}
