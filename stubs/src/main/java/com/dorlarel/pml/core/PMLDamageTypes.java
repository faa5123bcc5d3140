package com.dorlarel.pml.core;

import com.dorlarel.pml.util.AdvancedDamageSource;

import net.minecraft.world.damagesource.DamageSource;

/** Stand-in for pml's PMLDamageTypes: tells melee, critical and sweeping hits apart (melee attack sources are AdvancedDamageSources). */
public class PMLDamageTypes {

    /** A player's or mob's own hit: an AdvancedDamageSource whose direct entity is the attacker. */
    public static boolean isMeleeAttack(DamageSource source) {
        return source instanceof AdvancedDamageSource && source.m_7639_() != null && source.m_7640_() == source.m_7639_();
    }

    public static boolean isCritical(DamageSource source) {
        return source instanceof AdvancedDamageSource ads && ads.isCritical();
    }

    public static boolean isSweeping(DamageSource source) {
        return source instanceof AdvancedDamageSource ads && ads.isSweeping();
    }
}
