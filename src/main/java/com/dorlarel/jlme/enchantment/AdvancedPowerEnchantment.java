/*
 * Defines a power-style enchantment gated by the ADVANCED_POWER setting for items, books and
 * discovery, which conflicts with vanilla Power and its own compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import java.util.List;

import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class AdvancedPowerEnchantment extends Enchantment {
	public AdvancedPowerEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	/**
	 * Rejects itself, vanilla Power and the enchantments of its compatibility groups.
	 */
	protected boolean checkCompatibility(Enchantment ench) {

		// Vanilla Power is excluded in addition to the configured collection, so a config that
		// omits Power still keeps the two apart.
		return this != ench && !List.of(Enchantments.POWER).contains(ench) && !JLMECompatConfig.advanced_power.contains(ench);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Crossbows are accepted beyond what the base check allows. The setting must still be true
		// for any item, crossbows included.
		return ((stack.getItem() instanceof CrossbowItem || super.canEnchant(stack))
				&& JLMEConfiguration.ADVANCED_POWER.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.ADVANCED_POWER.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ADVANCED_POWER.get();
	}
}
