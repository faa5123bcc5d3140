/*
 * Defines a sharpness-style damage enchantment for weapons and axes, capped at level 5. Its damage
 * bonus comes from two config values, and advanced_sharpness gates its item, book and discovery
 * checks. It conflicts with every DamageEnchantment and compat-list entry, and through
 * UpgradeableEnchantment it names the supreme sharpness enchantment and the upgrade item.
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

public class AdvancedSharpnessEnchantment extends DamageEnchantment implements UpgradeableEnchantment {
    public AdvancedSharpnessEnchantment(EquipmentSlot... slots) {
        super(Rarity.RARE, 0, slots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public float m_7335_(int level, MobType mobType) { //getDamageBonus
        // Level 1 gives just advanced_sharpness_base, and each further level adds
        // advanced_sharpness_increase: with base 2 and increase 1, level 5 gives 6. Math.max keeps
        // level 0 from dropping below the base. mobType is ignored.
        return JLMEConfiguration.advanced_sharpness_base + Math.max(0, level - 1) * JLMEConfiguration.advanced_sharpness_increase;
    }

    @Override
    public boolean m_5975_(Enchantment ench) { //checkCompatibility
        // There is no this != ench test, but the instanceof check already rejects this class,
        // since it is a DamageEnchantment.
        return !(ench instanceof DamageEnchantment) && !JLMECompatConfig.advanced_sharpness.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.advanced_sharpness;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_sharpness;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Level 1 gives 40 and level 5 gives 80; the next method gives 70 and 150 for the same
        // levels.
        return 30 + enchantmentLevel * 10;
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return 50 + enchantmentLevel * 20;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_sharpness;
    }

    @Override
    public Enchantment getUpgrade() {
        return JlmeModEnchantments.supreme_sharpness;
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
