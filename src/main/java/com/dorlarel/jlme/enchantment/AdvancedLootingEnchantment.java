/*
 * Defines a looting-style enchantment whose use on items, on books and in discovery follows the
 * ADVANCED_LOOTING setting, and which conflicts with vanilla Looting and its own compatibility
 * collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import java.util.List;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public class AdvancedLootingEnchantment extends Enchantment {
	public AdvancedLootingEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	/**
	 * Rejects itself, vanilla Looting and the enchantments of its compatibility groups.
	 */
	protected boolean checkCompatibility(Enchantment ench) {

		// The single-element list is rebuilt on each call. Contains compares by equals, so only
		// the registered Looting instance matches.
		return this != ench && !List.of(Enchantments.LOOTING).contains(ench) && !JLMECompatConfig.advanced_looting.contains(ench);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes pass even when the base check rejects them, but a false ADVANCED_LOOTING setting
		// blocks every item, axes included.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack))
				&& JLMEConfiguration.ADVANCED_LOOTING.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.ADVANCED_LOOTING.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ADVANCED_LOOTING.get();
	}

}
