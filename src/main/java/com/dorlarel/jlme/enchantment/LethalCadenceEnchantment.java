/*
 * Defines a treasure-only, untradeable enchantment that accepts axes and bows as well as the base
 * items. It is gated by the LETHAL setting and conflicts with the lethal_cadence compatibility
 * collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class LethalCadenceEnchantment extends Enchantment {
	public LethalCadenceEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	/**
	 * Fixed values: the enchantment is always treasure-only and never tradeable, whatever the
	 * LETHAL setting holds.
	 */
	public boolean isTreasureOnly() {
		return true;
	}

	public boolean isTradeable() {
		return false;
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.LETHAL.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.LETHAL.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes and bows are accepted beyond the base check, but a false LETHAL setting refuses all
		// of them.
		return ((stack.getItem() instanceof AxeItem || stack.getItem() instanceof BowItem || super.canEnchant(stack))
				&& JLMEConfiguration.LETHAL.get());
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.lethal_cadence.contains(ench);
	}
}
