/*
 * Defines a loot-bonus enchantment for digging tools in the main hand, with a level cap from
 * config. Its item and book checks are gated by the advanced_fortune flag, and discovery needs
 * advanced_fortune_discover as well. It cannot share a stack with any loot-bonus or untouching
 * enchantment, or with entries in its compat list.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.LootBonusEnchantment;
import net.minecraft.world.item.enchantment.UntouchingEnchantment;

public class AdvancedFortuneEnchantment extends LootBonusEnchantment {
    public AdvancedFortuneEnchantment(EquipmentSlot... slots) {
        // The slots argument is ignored; the parent gets EquipmentSlot.MAINHAND and the DIGGER
        // category.
        super(Rarity.RARE, EnchantmentCategory.DIGGER, EquipmentSlot.MAINHAND);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_fortune_levels;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // The parent's check must pass first, so turning the flag on never widens the set of
        // items.
        return super.m_6081_(stack) && JLMEConfiguration.advanced_fortune;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        return this != ench
                && !(ench instanceof LootBonusEnchantment)
                && !(ench instanceof UntouchingEnchantment)
                && !JLMECompatConfig.advanced_fortune.contains(ench);
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_fortune && JLMEConfiguration.advanced_fortune_discover;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_fortune;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }
}
