/*
 * Defines a damage enchantment capped at level 5 that adds damage against only one mob type. The
 * advanced_smite flag gates its weapon, axe, book and discovery checks. It conflicts with every
 * DamageEnchantment and compat-list entry, and through UpgradeableEnchantment it names the supreme
 * smite enchantment and its upgrade item.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DamageEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdvancedSmiteEnchantment extends DamageEnchantment implements UpgradeableEnchantment {
    public AdvancedSmiteEnchantment(EquipmentSlot... slots) {
        super(Rarity.RARE, 1, slots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public float m_7335_(int level, MobType mobType) { //getDamage
        // Both conditions must hold. Level 3 against MobType.f_21641_ gives 15.0, and every other
        // mob type gives 0.0; config does not scale it.
        if (this.f_44621_ == 1 && mobType == MobType.f_21641_) {
            return level * 5.0F;
        }
        return 0.0F;
    }

    @Override
    public boolean m_5975_(Enchantment ench) { //checkCompatibility
        // No this != ench test is needed, because this class is itself a DamageEnchantment and so
        // is rejected.
        return !(ench instanceof DamageEnchantment) && !JLMECompatConfig.advanced_smite.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Axes pass even when the parent check would reject them, but only while advanced_smite is
        // on.
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_smite;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_smite;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_smite;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 2 gives 50 here and 90 from the next method.
        return 30 + enchantmentLevel * 10;
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return 50 + enchantmentLevel * 20;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_smite;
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
