/*
 * Defines a rare weapon enchantment built on RuneEnchantments, also allowed on axes, gated by
 * JLMEConfiguration.critical, with its level cap from critical_levels.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CriticalStrikeEnchantment extends RuneEnchantments {

    public CriticalStrikeEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, pSlots);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Axes pass without the parent check, and the flag applies either way.
        return (pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack)) && JLMEConfiguration.critical;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.critical_levels;
    }

    @Override
    public boolean m_6592_() {
        // Combines the parent's answer with the flag, so both must be true, whereas
        // isAllowedOnBooks below uses the flag alone.
        return super.m_6592_() && JLMEConfiguration.critical;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.critical;
    }

    @Override
    protected boolean m_5975_(Enchantment pEnch) {
        // Rejects itself and entries of JLMECompatConfig.critical_strike.
        return this != pEnch && !JLMECompatConfig.critical_strike.contains(pEnch);
    }
}
