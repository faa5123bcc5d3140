package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

/** Stand-in for NeoForge's LootingLevelEvent: the looting level used for a dying entity's drops; hands on to the Forge stand-in. */
public class LootingLevelEvent extends net.minecraftforge.event.entity.living.LootingLevelEvent {
    public LootingLevelEvent(LivingEntity entity, DamageSource damageSource, int lootingLevel) {
        super(entity, damageSource, lootingLevel);
    }
}
