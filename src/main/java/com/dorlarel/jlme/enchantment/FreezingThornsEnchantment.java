/*
 * Defines a ThornsEnchantment variant whose level count, item test, availability and book rule
 * come from the freezing_thorns settings, and which keeps out every other thorns type.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ThornsEnchantment;

public class FreezingThornsEnchantment extends ThornsEnchantment {
	public FreezingThornsEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.UNCOMMON, slots);
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.ft_levels;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// The inherited thorns item rule decides first; the config flag can then switch it off for
		// all items.
		return super.m_6081_(stack) && JLMEConfiguration.freezing_thorns;
	}

	/**
	 * The empty body replaces whatever ThornsEnchantment does in this method, so a call here has
	 * no effect.
	 */
	@Override
	public void m_7675_(LivingEntity p_44533_, Entity entity, int level) {
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.freezing_thorns;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.freezing_thorns;
	}

	@Override
	public boolean m_5975_(Enchantment enchant) {
		// The instanceof test refuses vanilla thorns and every subclass, this class included,
		// along with anything listed in the freezing_thorns compat collection.
		return this != enchant && !(enchant instanceof ThornsEnchantment)
				&& !JLMECompatConfig.freezing_thorns.contains(enchant);
	}
}
