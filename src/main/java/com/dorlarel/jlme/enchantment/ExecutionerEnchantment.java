/*
 * Defines a rare enchantment in the weapon category that also accepts axes; every override reads
 * static fields from JLMEConfiguration or JLMECompatConfig at call time, so config changes take
 * effect without rebuilding the enchantment.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ExecutionerEnchantment extends Enchantment {

	public ExecutionerEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.executioner_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.executioner;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.executioner;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {

		// Refuses a second copy of itself and anything in the executioner compat collection; an
		// empty collection leaves every other enchantment compatible.
		return this != ench && !JLMECompatConfig.executioner.contains(ench);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Axes pass even when the weapon category would reject them, but the config flag is
		// checked last and vetoes every item when it is off.
		return (stack.m_41720_() instanceof AxeItem || super.m_6081_(stack)) && JLMEConfiguration.executioner;
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 22 and level 3 gives 30; m_6175_ grows by 5 per level against 4 here, so
		// it stays above this value at every non-negative level.
		return 18 + level * 4;
	}

	@Override
	public int m_6175_(int level) {
		return 20 + level * 5;
	}

}
