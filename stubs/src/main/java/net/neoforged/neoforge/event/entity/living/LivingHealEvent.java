package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/** Stand-in for NeoForge's LivingHealEvent: an entity is about to heal; hands on to the Forge stand-in. */
public class LivingHealEvent extends net.minecraftforge.event.entity.living.LivingHealEvent {
    public LivingHealEvent(LivingEntity entity, float amount) {
        super(entity, amount);
    }
}
