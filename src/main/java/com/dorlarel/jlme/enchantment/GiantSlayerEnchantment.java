/*
 * Defines a rare weapon enchantment that also fits axes, with its level count, availability and
 * exclusions all read at call time from the giant settings in JLMEConfiguration and
 * JLMECompatConfig.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GiantSlayerEnchantment extends Enchantment {

	public GiantSlayerEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.giant_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.giant;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.giant;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {

		// Only a second copy of itself and the listed giant_slayer entries are refused; all else
		// is compatible.
		return this != ench && !JLMECompatConfig.giant_slayer.contains(ench);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// The axe test widens the weapon category; the trailing config check turns the whole test
		// off when giant is false.
		return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.giant;
	}

	@Override
	public int m_6183_(int level) {
		// The same formulas as ExecutionerEnchantment: level 2 gives 26 here and 30 from m_6175_.
		return 18 + level * 4;
	}

	@Override
	public int m_6175_(int level) {
		return 20 + level * 5;
	}

}
