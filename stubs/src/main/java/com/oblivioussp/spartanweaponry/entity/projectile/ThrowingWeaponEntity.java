package com.oblivioussp.spartanweaponry.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

/** Stand-in for Spartan Weaponry's thrown weapon: a projectile thrown by its owner, dealing its base damage. */
public class ThrowingWeaponEntity extends AbstractArrow {
    public ThrowingWeaponEntity(Level level, LivingEntity owner) {
        super(level, owner);
    }
}
