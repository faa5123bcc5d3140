/*
 * Defines an uncommon thorns-derived armor enchantment gated by JLMEConfiguration.burning_thorns,
 * with its level cap taken from bt_levels. The compatibility rule rejects every ThornsEnchantment,
 * which includes AdvancedThornsEnchantment in this package, so the two cannot share a stack.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ThornsEnchantment;

public class BurningThornsEnchantment extends ThornsEnchantment {

    public BurningThornsEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.UNCOMMON, pSlots);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.bt_levels;
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        return super.m_6081_(pStack) && JLMEConfiguration.burning_thorns;
    }

    @Override
    public void m_7675_(LivingEntity pUser, Entity pAttacker, int pLevel) {
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.burning_thorns;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.burning_thorns;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Rejects itself, any ThornsEnchantment, and anything in JLMECompatConfig.burning_thorns.
        return this != pEnch && !(pEnch instanceof ThornsEnchantment) && !JLMECompatConfig.burning_thorns.contains(pEnch);
    }
}
