package net.neoforged.neoforge.event.entity.living;

import java.util.Collection;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

/** Stand-in for NeoForge's LivingDropsEvent: a dying entity's drops; hands on to the Forge stand-in (NeoForge passes no looting level, so it reads 0). */
public class LivingDropsEvent extends net.minecraftforge.event.entity.living.LivingDropsEvent {
    public LivingDropsEvent(LivingEntity entity, DamageSource source, Collection<ItemEntity> drops, boolean recentlyHit) {
        super(entity, source, drops, 0, recentlyHit);
    }
}
