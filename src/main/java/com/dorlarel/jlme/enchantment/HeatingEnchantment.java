/*
 * Defines an armour enchantment that is usable only while its heating switch is on and a mod with
 * id cold_sweat is loaded; each availability override repeats that same pair of checks.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.fml.ModList;

public class HeatingEnchantment extends Enchantment{
	public HeatingEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, slots);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// The config flag comes first, so with it off neither the item test nor the mod lookup
		// runs.
		return JLMEConfiguration.heating && super.m_6081_(stack) && ModList.get().isLoaded("cold_sweat");
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.heating && ModList.get().isLoaded("cold_sweat");
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.heating && ModList.get().isLoaded("cold_sweat");
	}

	@Override
	public boolean m_6594_() {
		return JLMEConfiguration.heating && ModList.get().isLoaded("cold_sweat");
	}

	@Override
	public boolean m_5975_(Enchantment ench) {
		// Any ChillingEnchantment and anything in the heating compat collection are refused; every
		// other enchantment, this one included, passes this check.
		return !(ench instanceof ChillingEnchantment) && !JLMECompatConfig.heating.contains(ench);
	}

}
