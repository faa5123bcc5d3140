/*
 * Defines a crossbow-friendly enchantment gated by the RANGE setting for items, books and
 * discovery. Its conflicts come from the range compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class RangeEnchantment extends Enchantment {
	public RangeEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.RANGE.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.RANGE.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Crossbows qualify even when the base check rejects them, but nothing qualifies while
		// RANGE is false.
		return ((stack.getItem() instanceof CrossbowItem || super.canEnchant(stack))
				&& JLMEConfiguration.RANGE.get());
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.range.contains(ench);
	}
}
