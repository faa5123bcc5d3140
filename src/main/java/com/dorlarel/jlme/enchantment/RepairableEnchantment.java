/*
 * A single-level, very rare enchantment for breakable items, switched by
 * JLMEConfiguration.repairable. That flag is read by the item check, by m_6592_ and by
 * isAllowedOnBooks, and the incompatibilities come from the JLMECompatConfig.repairable list.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class RepairableEnchantment extends Enchantment {

    public RepairableEnchantment(EquipmentSlot... pApplicableSlots) {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BREAKABLE, pApplicableSlots);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // All three must hold: the item's m_41465_ returns true, the inherited m_6081_ accepts the
        // stack, and the repairable flag is on.
        return p_44646_.m_41720_().m_41465_() && super.m_6081_(p_44646_) && JLMEConfiguration.repairable;
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.repairable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.repairable;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Rejects itself and anything listed in JLMECompatConfig.repairable.
        return this != ench && !JLMECompatConfig.repairable.contains(ench);
    }

    @Override
    public int m_6183_(int p_45333_) {
        // Only level 1 exists (see m_6586_), giving 40 here and 60 from m_6175_.
        return 30 + p_45333_ * 10;
    }

    @Override
    public int m_6175_(int p_45343_) {
        return 40 + p_45343_ * 20;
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
