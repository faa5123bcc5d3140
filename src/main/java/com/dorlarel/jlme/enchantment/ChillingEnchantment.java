/*
 * Defines an uncommon armor enchantment that is available only when JLMEConfiguration.chilling is
 * set and the mod id cold_sweat is loaded; each gating method repeats both tests. It cannot sit
 * alongside any HeatingEnchantment or an entry of JLMECompatConfig.chilling.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.ModList;

public class ChillingEnchantment extends Enchantment {

    public ChillingEnchantment(EquipmentSlot... pSlots) {
        super(Rarity.UNCOMMON, EnchantmentCategory.ARMOR, pSlots);
    }

    @Override
    public boolean m_6081_(ItemStack pStack) {
        // The flag is tested first, so the mod lookup is skipped when the feature is off.
        return JLMEConfiguration.chilling && super.m_6081_(pStack) && ModList.get().isLoaded("cold_sweat");
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.chilling && ModList.get().isLoaded("cold_sweat");
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.chilling && ModList.get().isLoaded("cold_sweat");
    }

    @Override
    public boolean m_6594_() {
        return JLMEConfiguration.chilling && ModList.get().isLoaded("cold_sweat");
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Only HeatingEnchantment instances and entries of the compat list are refused.
        return !(pEnch instanceof HeatingEnchantment) && !JLMECompatConfig.chilling.contains(pEnch);
    }
}
