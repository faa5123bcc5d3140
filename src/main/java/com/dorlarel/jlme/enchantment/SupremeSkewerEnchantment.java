/*
 * Defines a DamageEnchantment for piercing weapons. Every availability check needs both
 * JLMEConfiguration.supreme_skewer and JLMEConfiguration.isRLCLoaded, and m_6592_ also needs
 * sk_discoverable. Its m_7335_ bonus uses the same formula as SupremeSharpnessEnchantment. The two
 * level-based formulas at the end grow linearly.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.utils.ModCompatHelpers;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class SupremeSkewerEnchantment extends DamageEnchantment {

    public SupremeSkewerEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.VERY_RARE, 0, pSlots);

    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6592_() {
        // All three flags must be true; the book check below drops only sk_discoverable.
        return JLMEConfiguration.supreme_skewer && JLMEConfiguration.isRLCLoaded
                && JLMEConfiguration.sk_discoverable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_skewer && JLMEConfiguration.isRLCLoaded;
    }


    @Override
    public float m_7335_(int pLevel, MobType pMobType) {
        // Level 1 gives 7.0 and level 5 gives 7 + 4 * 1.25 = 12.0, whatever the mob type.
        return 7.0F + Math.max(0, pLevel - 1) * 1.25F;
    }

    @Override
    public boolean m_5975_(Enchantment pEnchantment) {
        // Any DamageEnchantment is excluded, which already covers this enchantment itself, along
        // with entries in JLMECompatConfig.supreme_skewer.
        return this != pEnchantment && !(pEnchantment instanceof DamageEnchantment) && !JLMECompatConfig.supreme_skewer.contains(pEnchantment);

    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Both flags are checked first, so neither later call runs when either is off.
        if (!JLMEConfiguration.supreme_skewer || !JLMEConfiguration.isRLCLoaded) return false;
        // The stack must pass the inherited canApplyAtEnchantingTable test and also hold an item
        // that ModCompatHelpers.isPiercingWeapon accepts.
        return canApplyAtEnchantingTable(stack) && ModCompatHelpers.isPiercingWeapon(stack.m_41720_());
    }

    @Override
    public boolean m_6591_() {
        return true;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }



    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Adds 10 per level: level 1 gives 40 and level 5 gives 80.
        return 30 + 10 * pEnchantmentLevel;
    }

    @Override
    public int m_6175_(int pEnchantmentLevel) {
        // Adds 20 per level: level 1 gives 70 and level 5 gives 150, so it stays 20 + 10 * level
        // above m_6183_.
        return 50 + 20 * pEnchantmentLevel;
    }
}
