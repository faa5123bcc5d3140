/*
 * Defines a very rare boots enchantment whose level count, availability, book rule and item test
 * are driven by the lava_strider settings and whose exclusions come from its compat collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LavaStriderEnchantment extends Enchantment {

	public LavaStriderEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_FEET, slots);
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.lava_strider_levels;
	}


	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.lava_strider;
	}


	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.lava_strider;
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Items must fit the feet category, and the lava_strider flag can reject all of them.
		return super.m_6081_(stack) && JLMEConfiguration.lava_strider;
	}

	@Override
	public boolean m_5975_(Enchantment ench) {
		// Refuses a second copy of itself and listed entries; everything else is compatible.
		return this != ench && !JLMECompatConfig.lava_strider.contains(ench);
	}

}
