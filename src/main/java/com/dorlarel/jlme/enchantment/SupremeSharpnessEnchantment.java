/*
 * Defines a DamageEnchantment whose use is switched on and off by
 * JLMEConfiguration.supreme_sharpness. Its bonus from m_7335_ ignores the mob type, and it accepts
 * axes as well as whatever the superclass accepts.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class SupremeSharpnessEnchantment extends DamageEnchantment {

    public SupremeSharpnessEnchantment(EquipmentSlot... slotTypes) {
        // The 0 is the type index handed to DamageEnchantment; SupremeSmiteEnchantment passes 1
        // instead.
        super(Rarity.VERY_RARE, 0, slotTypes);

    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6592_() {
        // Both flags must be true, so turning off the main flag also hides it here.
        return (JLMEConfiguration.supreme_sharpness && JLMEConfiguration.supreme_sharpness_discover);
    }

    @Override
    public boolean isAllowedOnBooks() {
        return (JLMEConfiguration.supreme_sharpness);
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public float m_7335_(int pLevel, MobType pMobType) {
        // The bonus is 7 at level 1 and grows 1.25 per extra level, so level 5 gives 7 + 4 * 1.25
        // = 12; levels 0 and below clamp to 7.
        return 7.0F + Math.max(0, pLevel - 1) * 1.25F;
    }

    @Override
    public boolean m_5975_(Enchantment pOther) {
        // Every DamageEnchantment is rejected, plus anything listed in
        // JLMECompatConfig.supreme_sharpness.
        return this != pOther && !(pOther instanceof DamageEnchantment) && !JLMECompatConfig.supreme_sharpness.contains(pOther);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // The config flag is ANDed last, so with the flag off even axes are refused.
        return ((stack.m_41720_() instanceof AxeItem) || super.m_6081_(stack)) && JLMEConfiguration.supreme_sharpness;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }

}
