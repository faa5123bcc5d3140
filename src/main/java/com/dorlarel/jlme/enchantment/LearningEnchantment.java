/*
 * Defines a rare weapon enchantment that also fits axes, with its level count, availability and
 * exclusions read from the learning settings.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LearningEnchantment extends Enchantment {

	public LearningEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// The axe test widens the weapon category, and the learning flag, checked last, can veto
		// every item.
		return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.learning;
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.learning_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.learning;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.learning;
	}

	@Override
	public boolean m_5975_(Enchantment ench) {
		// Refuses a second copy of itself and anything in the learning compat collection.
		return this != ench && !JLMECompatConfig.learning.contains(ench);
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 32 and m_6175_ gives 50; at level 2 these are 36 and 60.
		return 28 + level * 4;
	}

	@Override
	public int m_6175_(int level) {
		return 40 + level * 10;
	}

}
