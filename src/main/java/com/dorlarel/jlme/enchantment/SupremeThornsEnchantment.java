/*
 * Defines a rune enchantment for the ARMOR category that builds on RuneEnchantments. Each check
 * ANDs the inherited result, where one exists, with JLMEConfiguration.supreme_thorns. It is
 * incompatible with ThornsEnchantment and with the entries in JLMECompatConfig.supreme_thorns.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.ThornsEnchantment;

public class SupremeThornsEnchantment extends RuneEnchantments {

    public SupremeThornsEnchantment( EquipmentSlot... p_44850_) {
        // Being a RuneEnchantments subclass makes it count toward the anvil rune limits.
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR, p_44850_);
    }
    @Override
    public boolean m_6081_(ItemStack stack) {

        // The superclass must accept the stack and the flag must be on.
        return super.m_6081_(stack) && (JLMEConfiguration.supreme_thorns);
    }
    @Override
    public boolean m_5975_(Enchantment pOther) {
        // The instanceof test also excludes any subclass of ThornsEnchantment.
        return this != pOther && !( pOther instanceof ThornsEnchantment) && !JLMECompatConfig.supreme_thorns.contains(pOther);
    }
    @Override
    public boolean m_6592_() {
        // Keeps whatever extra condition RuneEnchantments applies and adds the config flag.
        return super.m_6592_() && JLMEConfiguration.supreme_thorns;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return (JLMEConfiguration.supreme_thorns);
    }

    @Override
    public int m_6586_() {
        // Returns 3, unlike the 5 returned by the other supreme damage enchantments.
        return 3;
    }

}
