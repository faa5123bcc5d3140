package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for NeoForge's LivingIncomingDamageEvent: damage about to be applied to an entity, changeable or cancelable; hands on to the Forge stand-in's LivingHurtEvent, its 1.20.1 counterpart. */
public class LivingIncomingDamageEvent extends net.minecraftforge.event.entity.living.LivingHurtEvent {
    public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity, source, amount);
    }
}
