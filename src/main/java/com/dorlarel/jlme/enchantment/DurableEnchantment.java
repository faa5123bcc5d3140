/*
 * Defines an uncommon enchantment for breakable items, gated by JLMEConfiguration.durable, with
 * its cap from durable_levels and a cost range that widens as the level grows.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DurableEnchantment extends Enchantment {

    public DurableEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, pSlots);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // The item's m_41465_() must be true before the parent check and the flag are tested, and
        // the first false result stops evaluation.
        return pStack.m_41720_().m_41465_() && super.m_6081_(pStack) && JLMEConfiguration.durable;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.durable_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.durable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.durable;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Conflicts only with itself and entries of JLMECompatConfig.durable.
        return this != pEnch && !JLMECompatConfig.durable.contains(pEnch);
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
