/*
 * Defines a loot-bonus enchantment for fishing rods in the main hand, with a level cap from
 * config. The advanced_luck_of_the_sea flag alone gates the item, book and discovery checks.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.LootBonusEnchantment;

public class AdvancedLuckOfTheSeaEnchantment extends LootBonusEnchantment {
    public AdvancedLuckOfTheSeaEnchantment(EquipmentSlot... slots) {
        // The slots passed in are dropped, and only EquipmentSlot.MAINHAND is used.
        super(Rarity.VERY_RARE, EnchantmentCategory.FISHING_ROD, EquipmentSlot.MAINHAND);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_luck_of_the_sea_levels;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return super.m_6081_(stack) && JLMEConfiguration.advanced_luck_of_the_sea;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Rejects every LootBonusEnchantment, which covers this class and
        // AdvancedFortuneEnchantment, plus any compat-list entries.
        return this != ench && !(ench instanceof LootBonusEnchantment) && !JLMECompatConfig.advanced_luck_of_the_sea.contains(ench);
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_luck_of_the_sea;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_luck_of_the_sea;
    }

    @Override
    public boolean m_6591_() {
        // Fixed at true, whatever the config says.
        return true;
    }
}
