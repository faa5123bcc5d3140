/*
 * A rune-type armor protection enchantment whose item check is RuneEnchantments' check, which also
 * needs the stack to hold fewer runes than JLMECompatConfig.max_runes, ANDed with
 * JLMEConfiguration.supreme_protection. The level cap comes from supreme_protection_levels.
 * m_6592_ combines the rune discoverability flag with supreme_protection and
 * supreme_protection_discover.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.ProtectionEnchantment;

public class SupremeProtectionEnchantment extends RuneEnchantments {

    public SupremeProtectionEnchantment(EquipmentSlot... pApplicableSlots) {
        // The rarity argument has no effect, since the RuneEnchantments constructor always passes
        // VERY_RARE.
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.supreme_protection_levels;
    }

    @Override
    public boolean m_6592_() {
        return super.m_6592_() && JLMEConfiguration.supreme_protection && JLMEConfiguration.supreme_protection_discover;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_protection;
    }

    @Override
    public int m_7205_(int pLevel, DamageSource pSource) {
        // Ignores the DamageSource: level 1 gives 9 and level 4 gives 12.
        return 8 + pLevel;
    }

    @Override
    public boolean m_5975_(Enchantment ench) {
        // Refuses itself, every ProtectionEnchantment and every entry in
        // JLMECompatConfig.supreme_protection.
        return this != ench && !(ench instanceof ProtectionEnchantment) && !JLMECompatConfig.supreme_protection.contains(ench);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        // The rune limit is applied by the inherited check, so an item already holding max_runes
        // rune enchantments is rejected even with the flag on.
        return super.m_6081_(p_44646_) && JLMEConfiguration.supreme_protection;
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
