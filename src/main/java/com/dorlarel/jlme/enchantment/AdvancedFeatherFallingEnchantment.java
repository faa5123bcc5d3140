/*
 * Boots enchantment built directly on Enchantment, with its maximum level taken from configuration
 * and all availability checks tied to advanced_feather_falling. It grants a fixed protection
 * amount against one damage-type tag. It won't combine with Enchantments.f_44967_ or with anything
 * in its compat list.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import java.util.List;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class AdvancedFeatherFallingEnchantment extends Enchantment {

    public AdvancedFeatherFallingEnchantment(EquipmentSlot... args) {
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR_FEET, args);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_feather_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_feather_falling;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_feather_falling;
    }

    public int m_7205_(int level, DamageSource source) {
        // Returns a flat 5 for any source in tag f_268549_, whatever the level; all other damage
        // gets 0.
        if (source.m_269533_(DamageTypeTags.f_268549_)) {
            return 5;
        }

        return 0;
    }

    @Override
    public boolean m_5975_(Enchantment enchantment) {
        // The single-element list means only Enchantments.f_44967_ is excluded by identity,
        // alongside this enchantment and the compat entries.
        return this != enchantment && !List.of(Enchantments.f_44967_).contains(enchantment) && !JLMECompatConfig.advanced_feather_falling.contains(enchantment);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Needs both the ARMOR_FEET category check and the config flag.
        return super.m_6081_(stack) && JLMEConfiguration.advanced_feather_falling;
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
