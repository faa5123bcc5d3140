/*
 * Defines a very rare weapon enchantment, also allowed on axes, whose availability checks all read
 * JLMEConfiguration.brutal_hits and whose level cap comes from brutal_hits_level. It conflicts
 * only with itself and with entries of JLMECompatConfig.brutal_hits.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class BrutalHitsEnchantment extends Enchantment {

    public BrutalHitsEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, pSlots);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // The axe test short-circuits the parent check, but the parentheses make the flag apply to
        // both branches.
        return (pStack.m_41720_() instanceof AxeItem || super.m_6081_(pStack)) && JLMEConfiguration.brutal_hits;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.brutal_hits_level;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.brutal_hits;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.brutal_hits;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        return this != pEnch && !JLMECompatConfig.brutal_hits.contains(pEnch);
    }

    @Override
    public int m_6183_(int pLevel) {
        // Level 1 gives 40, with an m_6175_ of 60; level 2 gives 50 and 80.
        return 30 + pLevel * 10;
    }

    @Override
    public int m_6175_(int pLevel) {
        return 40 + pLevel * 20;
    }
}
