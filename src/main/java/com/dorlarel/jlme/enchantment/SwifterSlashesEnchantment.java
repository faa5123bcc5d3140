/*
 * Defines a rare weapon enchantment that also accepts axes; its maximum level and whether it is
 * discoverable or allowed on books are read from the mod configuration on every query, and a
 * configured list decides which enchantments it cannot share an item with.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class SwifterSlashesEnchantment extends Enchantment {

	public SwifterSlashesEnchantment(EquipmentSlot... slots) {
		super(Rarity.RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes are accepted before the weapon category is consulted; other items fall back to that
		// category check.
		return stack.getItem() instanceof AxeItem || super.canEnchant(stack);
	}

	@Override
	public int getMaxLevel() {
		return JLMEConfiguration.SWIFTER_SLASHES_LEVELS.get();
	}

	@Override
	public boolean isDiscoverable() {
		return JLMEConfiguration.SWIFTER_SLASHES.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.SWIFTER_SLASHES.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.swifter_slashes.contains(ench);
	}
}
