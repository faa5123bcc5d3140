/*
 * Defines an enchantment whose use on items, on books and in discovery all follow the boolean
 * ADEPT setting, and whose conflicts are limited to itself and the adept compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class AdeptEnchantment extends Enchantment {
	public AdeptEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes qualify even when the base check rejects them, but the setting gates the whole
		// result: with ADEPT false no item qualifies, axes included.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack))
				&& JLMEConfiguration.ADEPT.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.ADEPT.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ADEPT.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.adept.contains(ench);
	}
}
