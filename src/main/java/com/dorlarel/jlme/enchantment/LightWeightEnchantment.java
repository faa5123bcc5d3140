/*
 * Defines an enchantment gated by the LW setting for items, books and discovery, with conflicts
 * limited to itself and the light_weight compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class LightWeightEnchantment extends Enchantment {
	public LightWeightEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.LW.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.LW.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Only items the base check accepts can qualify, and only while LW is true.
		return super.canEnchant(stack) && JLMEConfiguration.LW.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.light_weight.contains(ench);
	}
}
