/*
 * Costs, bonuses and the arthropod slowdown follow the game. This class has no canEnchant
 * override, so only swords fit through the WEAPON category, whereas the game's class also accepts
 * axes.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

/** Stand-in for Minecraft 1.20.1's DamageEnchantment: type 0 all mobs, 1 undead, 2 arthropods. */
public class DamageEnchantment extends Enchantment {
    private static final int[] MIN_COST = {1, 5, 5};
    private static final int[] LEVEL_COST = {11, 8, 8};
    public final int f_44621_;

    public DamageEnchantment(Rarity rarity, int type, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.WEAPON, slots);
        this.f_44621_ = type;
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public int m_6183_(int level) {
        return MIN_COST[f_44621_] + (level - 1) * LEVEL_COST[f_44621_];
    }

    @Override
    public int m_6175_(int level) {
        return m_6183_(level) + 20;
    }

    @Override
    public float m_7335_(int level, MobType mobType) {
        if (f_44621_ == 0) return 1.0F + 0.5F * Math.max(0, level - 1);
        if (f_44621_ == 1 && mobType == MobType.f_21641_) return level * 2.5F;
        if (f_44621_ == 2 && mobType == MobType.f_21642_) return level * 2.5F;
        return 0.0F;
    }

    /** Type 2 slows an arthropod it hit: Slowness IV for 20 + nextInt(10 x level) ticks. */
    @Override
    public void doPostAttack(LivingEntity attacker, Entity target, int level) {
        if (f_44621_ == 2 && level > 0 && target instanceof LivingEntity living && living.m_6336_() == MobType.f_21642_) {
            living.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 + attacker.m_217043_().m_188503_(10 * level), 3));
        }
    }

    @Override
    protected boolean checkCompatibility(Enchantment other) {
        return !(other instanceof DamageEnchantment);
    }
}
