/*
 * A two-level, very rare FireAspectEnchantment subclass for main-hand use, applicable to any axe
 * or to whatever the inherited check accepts, while JLMEConfiguration.supreme_cold_aspect is on.
 * m_6592_ also needs supreme_cold_aspect_findable. Every other FireAspectEnchantment is refused.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.FireAspectEnchantment;

public class SupremeColdAspectEnchantment extends FireAspectEnchantment {

    public SupremeColdAspectEnchantment(EquipmentSlot... pApplicableSlots) {
        // The pApplicableSlots argument is ignored; the slot passed is always
        // EquipmentSlot.MAINHAND.
        super(Enchantment.Rarity.VERY_RARE, EquipmentSlot.MAINHAND);
    }

    @Override
    public int m_6183_(int p_44690_) {
        // Level 1 gives 70 and level 2 gives 90.
        return 10 + 20 * (p_44690_+2);
    }

    @Override
    public int m_6175_(int p_44692_) {
        // Uses the superclass m_6183_, not the override above, plus 100, so the two values come
        // from different formulas.
        return super.m_6183_(p_44692_) + 100;
    }

    @Override
    public int m_6586_() {
        return 2;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.supreme_cold_aspect && JLMEConfiguration.supreme_cold_aspect_findable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_cold_aspect;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Refuses every FireAspectEnchantment, including SupremeFireAspectEnchantment and this
        // class itself.
        return this != ench && !(ench instanceof FireAspectEnchantment) && !JLMECompatConfig.supreme_cold_aspect.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // With the supreme_cold_aspect flag off, even axes are rejected, because the flag is ANDed
        // over both branches.
        return (p_44646_.m_41720_() instanceof AxeItem || super.m_6081_(p_44646_)) && JLMEConfiguration.supreme_cold_aspect; // Always applicable on axes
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
