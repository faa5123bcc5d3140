/*
 * Defines a curse enchantment limited to items the base check accepts. It is gated by the DE
 * setting and conflicts only with itself and the double_edge compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class DoubleEdgeEnchantment extends Enchantment {
	public DoubleEdgeEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.DE.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.DE.get();
	}

	@Override
	public boolean isCurse() {
		// The result is true whatever the DE setting holds.
		return true;
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// No extra item type is added here, and a false DE setting refuses every stack.
		return super.canEnchant(stack) && JLMEConfiguration.DE.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.double_edge.contains(ench);
	}
}
