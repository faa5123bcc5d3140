/*
 * Defines an enchantment gated by the EVASIVE setting for items, books and discovery, with
 * conflicts limited to itself and the evasive compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class EvasiveEnchantment extends Enchantment {

	public EvasiveEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.EVASIVE.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.EVASIVE.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Only items the base check accepts can qualify, and only while EVASIVE is true.
		return super.canEnchant(stack) && JLMEConfiguration.EVASIVE.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.evasive.contains(ench);
	}
}
