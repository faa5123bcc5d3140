/*
 * Defines an axe-friendly enchantment whose use on items, on books and in discovery follows the
 * PURGE setting. Its conflicts come from the purge compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class PurgeEnchantment extends Enchantment {
	public PurgeEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes pass even when the base check rejects them. With PURGE false, every stack is
		// refused.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack)) && JLMEConfiguration.PURGE.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.PURGE.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.PURGE.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.purge.contains(ench);
	}
}
