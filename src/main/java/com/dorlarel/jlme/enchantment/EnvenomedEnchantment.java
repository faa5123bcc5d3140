/*
 * Defines an axe-friendly enchantment gated by the ENVENOMED setting for items, books and
 * discovery. Its conflicts come from the envenomed compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnvenomedEnchantment extends Enchantment {
	public EnvenomedEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	protected boolean checkCompatibility(Enchantment ench) {

		// A second copy of itself and the enchantments of its compatibility groups are rejected.
		return this != ench && !JLMECompatConfig.envenomed.contains(ench);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// An axe qualifies even when the base check rejects it. The ENVENOMED setting gates the
		// combined result, so turning it off refuses axes too.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack)) && JLMEConfiguration.ENVENOMED.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.ENVENOMED.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ENVENOMED.get();
	}
}
