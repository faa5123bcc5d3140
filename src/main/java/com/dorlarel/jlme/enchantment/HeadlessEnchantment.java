/*
 * Defines an axe-friendly enchantment controlled by the HEADLESS setting. Its conflicts come from
 * the headless compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class HeadlessEnchantment extends Enchantment {
	public HeadlessEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes are added to what the base check allows, but the setting gates the whole result, so
		// a false HEADLESS refuses every item.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack))
				&& JLMEConfiguration.HEADLESS.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.HEADLESS.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.HEADLESS.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.headless.contains(ench);
	}
}
