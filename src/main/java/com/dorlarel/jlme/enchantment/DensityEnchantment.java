/*
 * Defines a damage enchantment for blunt weapons that is available only when
 * JLMEConfiguration.density and isRLCLoaded are both true. Its bonus grows by half a point per
 * level above the first, and it refuses every other DamageEnchantment. It upgrades to
 * advanced_density through the advanced upgrade item, with no condition on the stack.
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

public class DensityEnchantment extends DamageEnchantment implements UpgradeableEnchantment {

    public DensityEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.COMMON, 0, pSlots);
    }

    @Override
    public int m_6586_() {
        // Fixed at five levels rather than read from configuration.
        return 5;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.density && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.density && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public float m_7335_(int pLevel, MobType pCreatureType) {
        // Ignores the mob type: level 1 gives 1.0, level 3 gives 2.0 and level 5 gives 3.0. The
        // max clamps levels of 0 or below to 1.0.
        return 1 + Math.max(0, pLevel - 1) * 0.5f;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Refusing every DamageEnchantment keeps it off stacks that carry other damage bonuses.
        return this != pEnch && !(pEnch instanceof DamageEnchantment) && !JLMECompatConfig.density.contains(pEnch);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // When either flag is off the result is false with no further checks. Otherwise the stack
        // must pass canApplyAtEnchantingTable, and ModCompatHelpers.isBluntWeapon must accept its
        // item.
        return (JLMEConfiguration.density && JLMEConfiguration.isRLCLoaded) ? (canApplyAtEnchantingTable(pStack) && ModCompatHelpers.isBluntWeapon(pStack.m_41720_())) : false;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.advanced_density;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.ADVANCED_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        return true;
    }
}
