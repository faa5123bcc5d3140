/*
 * Defines a rare weapon enchantment that also fits axes, with its level count, availability and
 * exclusions read at call time from the ice_breaker settings.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class IceBreakerEnchantment extends Enchantment {

	public IceBreakerEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Axes widen the weapon category; the config flag, checked last, can still reject every
		// item.
		return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.ice_breaker;
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.ice_breaker_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.ice_breaker;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.ice_breaker;
	}

	@Override
	public boolean m_5975_(Enchantment ench) {
		// Refuses a second copy of itself and anything in the ice_breaker compat collection.
		return this != ench && !JLMECompatConfig.ice_breaker.contains(ench);
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 25 and m_6175_ gives 40; at level 3 these are 35 and 60.
		return 20 + level * 5;
	}

	@Override
	public int m_6175_(int level) {
		return 30 + level * 10;
	}

}
