/*
 * A very rare shield-only enchantment controlled by the JLMEConfiguration.natural_blocking flag.
 * Both item checks, m_6592_ and isAllowedOnBooks read that flag, so turning it off makes each of
 * them return false. The level cap comes from natural_blocking_levels, and the incompatibilities
 * come from the JLMECompatConfig.natural_blocking list.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Natural blocking enchantment, only applicable to shields
 */
public class NaturalBlockingEnchantment extends Enchantment {

    public NaturalBlockingEnchantment(EquipmentSlot... pApplicableSlots) {
        // EnchantmentCategory.BREAKABLE covers more than shields; the shield restriction comes
        // only from the instanceof ShieldItem tests below.
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, pApplicableSlots);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        return p_44646_.m_41720_() instanceof ShieldItem && JLMEConfiguration.natural_blocking;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.natural_blocking_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.natural_blocking;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.natural_blocking;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Rejects itself and every entry in JLMECompatConfig.natural_blocking; an empty list
        // accepts all other enchantments.
        return this != ench && !JLMECompatConfig.natural_blocking.contains(ench);
    }

    @Override
    public int m_6183_(int p_45333_) {
        // Rises 10 per level: level 1 gives 20, level 3 gives 40.
        return 10 + p_45333_ * 10;
    }

    @Override
    public int m_6175_(int p_45343_) {
        // Level 1 gives 40, level 3 gives 80, so this always sits 10 + 10 × level above m_6183_.
        return 20 + p_45343_ * 20;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack p_44647_) {
        // Repeats the m_6081_ test exactly, so both paths enforce the same shield and flag rule.
        return (p_44647_.m_41720_() instanceof ShieldItem && JLMEConfiguration.natural_blocking);
    }

}
