/*
 * Defines a fishing-speed enchantment for fishing rods in the main hand, with a level cap from
 * config. The advanced_lure flag gates the item, book and discovery checks.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.FishingSpeedEnchantment;

public class AdvancedLureEnchantment extends FishingSpeedEnchantment {
    public AdvancedLureEnchantment(EquipmentSlot... slots) {
        // The slots argument is ignored in favour of EquipmentSlot.MAINHAND.
        super(Rarity.VERY_RARE, EnchantmentCategory.FISHING_ROD, EquipmentSlot.MAINHAND);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_lure_levels;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Both the parent's check and the flag must pass.
        return super.m_6081_(stack) && JLMEConfiguration.advanced_lure;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Any FishingSpeedEnchantment is refused, this class included, as are compat-list entries.
        return this != ench && !(ench instanceof FishingSpeedEnchantment) && !JLMECompatConfig.advanced_lure.contains(ench);
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_lure;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_lure;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }
}
