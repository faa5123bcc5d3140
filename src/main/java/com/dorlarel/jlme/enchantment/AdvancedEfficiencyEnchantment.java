/*
 * Digging-speed enchantment bound to the main hand, with its maximum level taken from
 * configuration and every check depending on advanced_efficiency. Appearing through m_6592_ also
 * needs the discover flag, while books need only the main flag.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DiggingEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedEfficiencyEnchantment extends DiggingEnchantment {

    public AdvancedEfficiencyEnchantment(EquipmentSlot... args) {
        // The slots passed in are ignored, and only the main hand is used.
        super(Rarity.RARE, new EquipmentSlot[]{ EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_efficiency_levels;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return super.m_6081_(stack) && JLMEConfiguration.advanced_efficiency;
    }

    @Override
    public boolean m_5975_(Enchantment enchantment) {
        // Excludes every DiggingEnchantment, vanilla Efficiency included, plus the compat entries.
        return this != enchantment && !(enchantment instanceof DiggingEnchantment) && !JLMECompatConfig.advanced_efficiency.contains(enchantment);
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_efficiency && JLMEConfiguration.advanced_efficiency_discover;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_efficiency;
    }

    /**
     * Level 3 gives 60 here and 100 from m_6175_.
     */
    public int m_6183_(int level) {
        return 30 + (level * 10);
    }

    @Override
    public int m_6175_(int level) {
        return 40 + (level * 20);
    }
}
