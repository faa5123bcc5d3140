/*
 * Defines a projectile-type protection enchantment with a level cap from config, gated by the
 * advanced_projectile_protection flag; discovery also needs its discover flag. It grants a flat
 * protection value for tagged damage sources. Its compatibility test treats the compat list as a
 * list of protection enchantments that are allowed.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ProtectionEnchantment;

public class AdvancedProjectileProtectionEnchantment extends ProtectionEnchantment {
    public AdvancedProjectileProtectionEnchantment(EquipmentSlot... slots) {
        super(Rarity.VERY_RARE, Type.PROJECTILE, slots);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_projectile_levels;
    }


    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.advanced_projectile_protection && JLMEConfiguration.advanced_projectile_protection_discover;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_projectile_protection;
    }

    @Override
    public int m_7205_(int level, DamageSource source) {
        // Level is not used: a source carrying this tag yields 5, and all others yield 0.
        if (source.m_269533_(DamageTypeTags.f_268524_)) {
            return 5;
        }
        return 0;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Here a listed entry makes a ProtectionEnchantment compatible: ench passes if it is not a
        // protection enchantment at all, or if the compat list contains it.
        return this != ench && (!(ench instanceof ProtectionEnchantment) || JLMECompatConfig.advanced_projectile_protection.contains(ench));
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return super.m_6081_(stack) && JLMEConfiguration.advanced_projectile_protection;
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
