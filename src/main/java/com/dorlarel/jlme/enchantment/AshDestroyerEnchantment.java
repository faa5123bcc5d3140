/*
 * Defines an axe-friendly enchantment controlled by the ASH setting for items, books and
 * discovery. Its conflicts come from the ash_destroyer compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class AshDestroyerEnchantment extends Enchantment {
	public AshDestroyerEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes are added to what the base check allows, but the whole result is false whenever ASH
		// is false.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack)) && JLMEConfiguration.ASH.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.ASH.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ASH.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.ash_destroyer.contains(ench);
	}
}
