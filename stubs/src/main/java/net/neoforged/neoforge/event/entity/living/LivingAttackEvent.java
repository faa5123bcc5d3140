package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for NeoForge's LivingAttackEvent: an entity is about to be attacked; hands on to the Forge stand-in. */
public class LivingAttackEvent extends net.minecraftforge.event.entity.living.LivingAttackEvent {
    public LivingAttackEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity, source, amount);
    }
}
