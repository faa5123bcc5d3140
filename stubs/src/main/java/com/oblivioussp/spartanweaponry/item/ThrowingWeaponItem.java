package com.oblivioussp.spartanweaponry.item;

import com.oblivioussp.spartanweaponry.entity.projectile.ThrowingWeaponEntity;
import com.oblivioussp.spartanweaponry.init.ModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Spartan Weaponry's ThrowingWeaponItem: held to charge, released to throw. The throw
 * deals (thrown damage + 0.5 per Razor's Edge level) times the charge multiplier (0..1, full after
 * CHARGE_TICKS). releaseUsing keeps its int locals in this order (jlme's ThrowingWeaponItemMixin picks
 * the Razor's Edge level as int ordinal 6 and the multiplier as double ordinal 0).
 */
public class ThrowingWeaponItem extends Item {
    public static final int USE_DURATION = 72000;
    public static final int CHARGE_TICKS = 10;

    private final float thrownDamage;

    public ThrowingWeaponItem(Item.Properties properties, float thrownDamage) {
        super(properties);
        this.thrownDamage = thrownDamage;
    }

    public float getThrownDamage() {
        return thrownDamage;
    }

    /** timeLeft is the use time left of USE_DURATION when the thrower lets go. */
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int useDuration = USE_DURATION;
        int ticksUsed = useDuration - timeLeft;
        int chargeTicks = CHARGE_TICKS;
        if (ticksUsed <= 0) return;
        int charged = Math.min(ticksUsed, chargeTicks);
        int durabilityCost = 1;
        int razorsEdgeLevel = stack.getEnchantmentLevel(ModEnchantments.RAZORS_EDGE.get());
        double multiplier = (double) charged / (double) chargeTicks;
        double damage = (thrownDamage + razorsEdgeLevel * 0.5) * multiplier;

        if (!level.m_5776_()) {
            ThrowingWeaponEntity thrown = new ThrowingWeaponEntity(level, entity);
            thrown.m_36781_(damage);
            level.addFreshEntity(thrown);
        }
        stack.m_41622_(durabilityCost, entity, e -> e.m_21166_(EquipmentSlot.MAINHAND));
    }
}
