/*
 * Defines an axe-friendly enchantment controlled by the PC setting, conflicting only with itself
 * and the piercing_capabilities compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class PiercingCapabilitiesEnchantment extends Enchantment {
	public PiercingCapabilitiesEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes are accepted beyond the base check. The PC setting gates the combined result, so
		// turning it off refuses axes too.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack)) && JLMEConfiguration.PC.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.PC.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.PC.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.piercing_capabilities.contains(ench);
	}
}
