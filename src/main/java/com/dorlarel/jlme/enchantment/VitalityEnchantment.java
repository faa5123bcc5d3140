/*
 * Vitality enchantment whose availability follows the VITALITY config switch: isDiscoverable and
 * isAllowedOnBooks return it, and canEnchant needs it on top of the definition's item check.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class VitalityEnchantment extends Enchantment {
	public VitalityEnchantment(EnchantmentDefinition definition) {
		super(definition);
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.VITALITY.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.VITALITY.get();
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Only the definition's items qualify, and none do while VITALITY is off.
		return super.canEnchant(stack) && JLMEConfiguration.VITALITY.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		// Refuses to combine with itself and with any enchantment listed in
		// JLMECompatConfig.vitality.
		return this != ench && !JLMECompatConfig.vitality.contains(ench);
	}
}
