package com.rlcombat.util;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageType;

/** Stand-in for RLCombat's ItemDamageType: an item that deals one of RLCombat's damage types. */
public interface ItemDamageType {
    Holder<DamageType> getDamageType();
}
