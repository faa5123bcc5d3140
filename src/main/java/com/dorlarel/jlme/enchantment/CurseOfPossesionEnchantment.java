/*
 * Defines a very rare curse enchantment for weapon-category items that also accepts axes, with a
 * configuration flag controlling whether it can be discovered or placed on books.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CurseOfPossesionEnchantment extends Enchantment {

	public CurseOfPossesionEnchantment(EquipmentSlot... slots) {
		super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean isCurse() {
		return true;
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes are accepted outright, and any other item falls back to the WEAPON category check.
		return stack.getItem() instanceof AxeItem ? true : super.canEnchant(stack);
	}

	@Override
	public boolean isDiscoverable() {
		// The flag is read on every call rather than cached.
		return JLMEConfiguration.CURSE_OF_POSSESSION.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.CURSE_OF_POSSESSION.get();
	}
}
