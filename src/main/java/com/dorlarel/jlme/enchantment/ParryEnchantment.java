package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class ParryEnchantment extends Enchantment {

	/**
	 * Builds its own definition instead of taking one, so weight, level and cost changes are made
	 * here.
	 */
	public ParryEnchantment() {
		// With max level 1 only the base costs apply, so the enchanting cost range is 6 to 26.
		super(Enchantment.definition(ItemTags.WEAPON_ENCHANTABLE, // equipment the enchant can be applied to
				ItemTags.SWORD_ENCHANTABLE,
				10, // weight (rarity): the lower the number, the rarer the enchantment
				1, // max level of the enchantment
				Enchantment.dynamicCost(6, 11), // minimum cost
				Enchantment.dynamicCost(26, 11), // maximum cost
				2, // anvil cost
				new EquipmentSlot[] { EquipmentSlot.MAINHAND }));
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.PARRY.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.PARRY.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes are accepted beyond the sword items; PARRY must still be on for any stack.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack)) && JLMEConfiguration.PARRY.get());
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.parry_list.contains(ench);
	}
}
