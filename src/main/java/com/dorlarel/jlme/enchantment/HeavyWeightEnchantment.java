/*
 * Defines a curse enchantment that also accepts axes and is gated by the HW setting. It is kept
 * apart from the mod's SWIFTER_SLASHES enchantment as well as from its compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.List;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class HeavyWeightEnchantment extends Enchantment {
	public HeavyWeightEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.HW.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.HW.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes pass even when the base check rejects them. With HW false, nothing passes.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack)) && JLMEConfiguration.HW.get());
	}

	/**
	 * SWIFTER_SLASHES is resolved through get on every call rather than stored, so the current
	 * registered instance is what gets compared.
	 */
	protected boolean checkCompatibility(Enchantment ench) {
		// Rejects itself, Swifter Slashes and the enchantments of its compatibility groups.
		return this != ench && !List.of(JlmeModEnchantments.SWIFTER_SLASHES.get()).contains(ench) && !JLMECompatConfig.heavy_weight.contains(ench);
	}

	@Override
	public boolean isCurse() {
		// The result is true whatever the HW setting holds.
		return true;
	}
}
