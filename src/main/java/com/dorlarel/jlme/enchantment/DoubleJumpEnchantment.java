/*
 * Defines an uncommon boots enchantment with a single level, gated by
 * JLMEConfiguration.double_jump in every availability check. It conflicts only with itself and
 * entries of JLMECompatConfig.double_jump.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DoubleJumpEnchantment extends Enchantment {
    public DoubleJumpEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, pSlots);
    }

    @Override
    public int m_6586_() {
        // Only one level, independent of configuration.
        return 1;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.double_jump;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.double_jump;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // Needs both the parent's check on the stack and the enabled flag.
        return super.m_6081_(pStack) && JLMEConfiguration.double_jump;
    }

    @Override
    protected boolean m_5975_(Enchantment pEnch) {
        return this != pEnch && !JLMECompatConfig.double_jump.contains(pEnch);
    }
}
