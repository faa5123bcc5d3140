/*
 * Defines a rare weapon enchantment that also accepts axes, with its level cap and its book and
 * discovery availability taken from the mod configuration when asked, and its exclusions taken
 * from a configured compatibility list.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ViperEnchantment extends Enchantment
{
	public ViperEnchantment(EquipmentSlot... slots)
	{
		super( Rarity.RARE, EnchantmentCategory.WEAPON, slots );
	}

	@Override
	protected boolean checkCompatibility(Enchantment ench)
	{
		// A second copy of itself and the enchantments of its compatibility groups are refused.
		return this != ench && !JLMECompatConfig.viper.contains(ench);
	}

	@Override
	public boolean canEnchant(ItemStack stack)
	{
		// An axe is enchantable here whether or not the weapon category accepts it.
		return stack.getItem() instanceof AxeItem || super.canEnchant(stack);
	}

	@Override
	public int getMaxLevel() {
		return JLMEConfiguration.VIPER_LEVELS.get();
	}

	@Override
	public boolean isDiscoverable() {
		// The same switch also governs books, so turning it off affects both.
		return JLMEConfiguration.VIPER.get();
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.VIPER.get();
	}
}
