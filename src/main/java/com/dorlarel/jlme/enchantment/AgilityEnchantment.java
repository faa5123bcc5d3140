/*
 * Defines an enchantment gated by the AGILITY setting for items, books and discovery, with
 * conflicts limited to itself and the agility compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class AgilityEnchantment extends Enchantment {
	public AgilityEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.AGILITY.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.AGILITY.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Only items the base check accepts can qualify, and only while AGILITY is true.
		return super.canEnchant(stack) && JLMEConfiguration.AGILITY.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.agility.contains(ench);
	}
}
