/*
 * Defines a damage enchantment for piercing weapons, as judged by ModCompatHelpers. It is
 * available only while advanced_skewer is on and JLMEConfiguration.isRLCLoaded is true. It adds a
 * flat bonus that grows with level, conflicts with every DamageEnchantment and compat-list entry,
 * and through UpgradeableEnchantment points to the supreme skewer enchantment and its upgrade
 * item.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;
import com.dorlarel.jlme.utils.ModCompatHelpers;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedSkewerEnchantment extends DamageEnchantment implements UpgradeableEnchantment {
    public AdvancedSkewerEnchantment(EquipmentSlot... slots) {
        super(Rarity.RARE, 0, slots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_skewer && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_skewer && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public float m_7335_(int level, MobType mobType) {
        // Uses fixed values rather than config: level 1 gives 4.0, and level 5 gives 4.0 + 4 * 0.5
        // = 6.0. mobType is ignored.
        return 4.0F + Math.max(0, level - 1) * 0.5F;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        return this != ench && !(ench instanceof DamageEnchantment) && !JLMECompatConfig.advanced_skewer.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        if (JLMEConfiguration.advanced_skewer && JLMEConfiguration.isRLCLoaded) {
            // Once both flags are on, canApplyAtEnchantingTable and the piercing-weapon test must
            // both pass.
            return canApplyAtEnchantingTable(stack) && ModCompatHelpers.isPiercingWeapon(stack.m_41720_());
        } else {
            return false;
        }
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 3 gives 60 here and 110 from the next method.
        return 30 + enchantmentLevel * 10;
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return 50 + enchantmentLevel * 20;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_skewer;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.SUPREME_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        return true;
    }
}
