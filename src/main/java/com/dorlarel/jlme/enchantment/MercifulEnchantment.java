/*
 * Defines a very rare weapon enchantment that also fits axes, with a small level-based pair of
 * values and every switch tied to the merciful config flag.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class MercifulEnchantment extends Enchantment {

	public MercifulEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		return this != ench && !JLMECompatConfig.merciful.contains(ench);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Axes widen the weapon category, and the merciful flag, checked last, can reject every
		// item.
		return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.merciful;
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.merciful_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.merciful;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.merciful;
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 17 and level 4 gives 23.
		return 15 + 2 * level;
	}

	@Override
	public int m_6175_(int level) {
		// Adds 2 per level on top of m_6183_, so level 1 gives 19 and level 4 gives 31, never
		// below the first value for non-negative levels.
		return this.m_6183_(level) + 2 * level;
	}

	@Override
	public boolean m_6594_() {
		// Tied to the same merciful switch as availability and books.
		return JLMEConfiguration.merciful;
	}

}
