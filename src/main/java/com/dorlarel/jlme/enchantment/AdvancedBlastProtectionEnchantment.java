/*
 * Explosion-type ProtectionEnchantment whose maximum level comes from configuration. The table,
 * book and item checks all require the advanced_blast_protection flag, and m_6592_ also needs the
 * discover flag. It grants a fixed protection amount against tagged damage and excludes every
 * other protection enchantment.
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

public class AdvancedBlastProtectionEnchantment extends ProtectionEnchantment {

    public AdvancedBlastProtectionEnchantment(EquipmentSlot... args) {
        super(Rarity.VERY_RARE, Type.EXPLOSION, args);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.advanced_blast_levels;
    }

    public boolean m_6592_() {
        return JLMEConfiguration.advanced_blast_protection && JLMEConfiguration.advanced_blast_protection_discover;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.advanced_blast_protection;
    }

    public int m_7205_(int level, DamageSource source) {
        // Returns a flat 5 for any source in tag f_268415_, whatever the level, so level 1
        // protects as much as the highest level; all other damage gets 0.
        if (source.m_269533_(DamageTypeTags.f_268415_)) {
            return 5;
        }

        return 0;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return super.m_6081_(stack) && JLMEConfiguration.advanced_blast_protection;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Excludes every ProtectionEnchantment, not only the vanilla blast one, plus the entries
        // in the compat list.
        return this != ench && !(ench instanceof ProtectionEnchantment) && !JLMECompatConfig.advanced_blast_protection.contains(ench);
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
