package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for NeoForge's LivingFallEvent: an entity lands after a fall; hands on to the Forge stand-in (damage multiplier 1). */
public class LivingFallEvent extends net.minecraftforge.event.entity.living.LivingFallEvent {
    public LivingFallEvent(LivingEntity entity, float distance) {
        super(entity, distance, 1.0f);
    }
}
