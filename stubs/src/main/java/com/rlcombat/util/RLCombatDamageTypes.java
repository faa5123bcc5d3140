package com.rlcombat.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Stand-in for RLCombat's RLCombatDamageTypes: the keys of its weapon damage types. */
public class RLCombatDamageTypes {
    public static final ResourceKey<DamageType> PIERCING = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("rlcombat", "piercing"));
    public static final ResourceKey<DamageType> BLUNT = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("rlcombat", "blunt"));
}
