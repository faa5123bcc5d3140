/*
 * Loot-bonus enchantment for weapons that also accepts axes. Its maximum level and every
 * availability check depend on the advanced_butcher configuration settings.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.LootBonusEnchantment;

public class AdvancedButcherEnchantment extends LootBonusEnchantment {

    public AdvancedButcherEnchantment(EquipmentSlot... args) {
        super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, args);
    }

    @Override
    public boolean m_5975_(Enchantment enchantment) {
        // Excludes every LootBonusEnchantment subclass and anything in
        // JLMECompatConfig.advanced_butcher.
        return this != enchantment && !(enchantment instanceof LootBonusEnchantment) && !JLMECompatConfig.advanced_butcher.contains(enchantment);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // An axe passes even if the WEAPON category would reject it, but the config flag must be
        // on in every case.
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_butcher;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_butcher_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_butcher;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_butcher;
    }
}
