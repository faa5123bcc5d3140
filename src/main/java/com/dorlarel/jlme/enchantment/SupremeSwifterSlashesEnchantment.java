/*
 * Defines a plain Enchantment in the WEAPON category whose level count comes from
 * JLMEConfiguration.supreme_ss_levels. Its other checks follow supreme_ss, and m_6592_ also needs
 * supreme_ss_discoverable. It refuses to combine with AdvancedSwifterSlashesEnchantment,
 * SwifterSlashesEnchantment and the entries in JLMECompatConfig.supreme_ss.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SupremeSwifterSlashesEnchantment extends Enchantment {
    public SupremeSwifterSlashesEnchantment(EquipmentSlot... pSlots) {
        super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, pSlots);
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Axes are accepted on top of the WEAPON category check, gated by supreme_ss.
        return ((stack.m_41720_() instanceof AxeItem) || super.m_6081_(stack)) && JLMEConfiguration.supreme_ss;
    }

    @Override
    public int m_6586_() {
        // The count comes from config, so any change there changes how many levels are offered.
        return JLMEConfiguration.supreme_ss_levels;
    }
    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.supreme_ss && JLMEConfiguration.supreme_ss_discoverable;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.supreme_ss;
    }

    @Override
    protected boolean m_5975_(Enchantment ench) {
        // Rejects itself, the configured incompatibles, and both lower swifter slashes classes,
        // along with their subclasses.
        return this != ench && !JLMECompatConfig.supreme_ss.contains(ench) && !(ench instanceof AdvancedSwifterSlashesEnchantment) && !(ench instanceof SwifterSlashesEnchantment);
    }
    @Override
    public int m_6183_(int pEnchantmentLevel) {
        // Grows 6 per level: level 3 gives 30 + 18 = 48.
        return 30 + (pEnchantmentLevel * 6 );
    }
    @Override
    public int m_6175_(int pEnchantmentLevel) {
        // Grows 10 per level: level 3 gives 60, which is 4 * level above m_6183_.
        return 30 + 10 * pEnchantmentLevel;
    }
    @Override
    public boolean m_6594_() {
        // Tied to the flag, so disabling supreme_ss also makes this false.
        return JLMEConfiguration.supreme_ss;
    }


    @Override
    public boolean m_6591_() {
        // Like m_6594_, this simply mirrors supreme_ss.
        return JLMEConfiguration.supreme_ss;
        }



}
