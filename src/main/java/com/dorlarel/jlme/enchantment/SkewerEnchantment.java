/*
 * A common, five-level damage enchantment for piercing weapons, usable only while
 * JLMEConfiguration.skewer and isRLCLoaded are both true. Its bonus grows 0.5 per level above the
 * first and ignores MobType. It refuses every other DamageEnchantment. As an
 * UpgradeableEnchantment it names advanced_skewer as its upgrade and ADVANCED_UPGRADE as the item
 * needed.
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

/**
 * Skewer Enchantment for pointy objects, a damage enchantment for piercing weapons
 */
public class SkewerEnchantment extends DamageEnchantment implements UpgradeableEnchantment {

    public SkewerEnchantment(EquipmentSlot... pApplicableSlots) {
        // Passes 0 as the DamageEnchantment index; the m_7335_ override below never reads it.
        super(Enchantment.Rarity.COMMON, 0, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.skewer && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.skewer && JLMEConfiguration.isRLCLoaded;
    }

    @Override
    public float m_7335_(int p_44688_, MobType p_44689_) {
        // Level 1 gives 1.0 and level 5 gives 3.0; level 0 or below also gives 1.0 because of the
        // max.
        return (1.0f + Math.max(0, p_44688_ - 1) * 0.5f);
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Any DamageEnchantment subclass is refused, including the supreme damage enchantments in
        // this package.
        return this != ench && !(ench instanceof DamageEnchantment) && !JLMECompatConfig.skewer.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // The flags are tested first, so a disabled enchantment rejects every stack. Otherwise
        // both canApplyAtEnchantingTable and ModCompatHelpers.isPiercingWeapon must accept the
        // item.
        if (JLMEConfiguration.skewer && JLMEConfiguration.isRLCLoaded) {
            return this.canApplyAtEnchantingTable(p_44646_) && ModCompatHelpers.isPiercingWeapon(p_44646_.m_41720_());
        } return false;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.advanced_skewer;
    }

    @Override
    public Item requiredItemType() {
        return JlmeItems.ADVANCED_UPGRADE.get();
    }

    @Override
    public boolean canUpgrade(ItemStack stack) {
        // Returns true for every stack, including empty ones.
        return true;
    }

}
