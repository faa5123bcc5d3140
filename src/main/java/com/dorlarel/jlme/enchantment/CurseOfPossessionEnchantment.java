/*
 * Defines a curse enchantment that also accepts axes. Its availability follows the
 * CURSE_OF_POSSESSION setting, and its conflicts come from the matching compatibility collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class CurseOfPossessionEnchantment extends Enchantment {

	public CurseOfPossessionEnchantment(EnchantmentDefinition definition) {
		super(definition);

	}

	@Override
	public boolean isCurse() {
		// The curse flag is fixed and does not depend on the CURSE_OF_POSSESSION setting.
		return true;
	}

	@Override
	public boolean canEnchant(ItemStack stack) {
		// Axes pass even when the base check rejects them. When the setting is false, every item
		// is refused, axes included.
		return ((stack.getItem() instanceof AxeItem || super.canEnchant(stack))
				&& JLMEConfiguration.CURSE_OF_POSSESSION.get());
	}

	public boolean isDiscoverable() {
		return JLMEConfiguration.CURSE_OF_POSSESSION.get();
	}

	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.CURSE_OF_POSSESSION.get();
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench) {
		return this != ench && !JLMECompatConfig.curse_of_possession.contains(ench);
	}
}
