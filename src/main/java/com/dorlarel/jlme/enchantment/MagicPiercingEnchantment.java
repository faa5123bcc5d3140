/*
 * Defines a very rare weapon enchantment that also fits axes and tridents and implements
 * UpgradeableEnchantment, returning piercing_capabilities from getUpgrade and the RUNE_UPGRADE
 * item from requiredItemType. canUpgrade approves a stack only when it holds armor_piercing at or
 * above the value that enchantment's m_6586_ returns. The remaining overrides read the
 * magic_piercing settings and compat collection.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.items.JlmeItems;

import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class MagicPiercingEnchantment extends Enchantment implements UpgradeableEnchantment {
	public MagicPiercingEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		return this != ench && !JLMECompatConfig.magic_piercing.contains(ench);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Tridents and axes widen the weapon category; the magic_piercing flag can still reject
		// every item.
		return (stack.m_41720_() instanceof AxeItem || stack.m_41720_() instanceof TridentItem || super.m_6081_(stack))
				&& JLMEConfiguration.magic_piercing;
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.magic_piercing_levels;
	}

	@Override
	public boolean m_6592_() {
		return JLMEConfiguration.magic_piercing;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.magic_piercing;
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 30 and m_6175_ gives 50; at level 2 these are 35 and 60.
		return 25 + level * 5;
	}

	@Override
	public int m_6175_(int level) {
		return 40 + level * 10;
	}

	@Override
	public Enchantment getUpgrade() {
		// The static field is read at each call, so the result is whatever JlmeModEnchantments
		// holds at that moment.
		return JlmeModEnchantments.piercing_capabilities;
	}

	@Override
	public Item requiredItemType() {
		return JlmeItems.RUNE_UPGRADE.get();
	}

	@Override
	public boolean canUpgrade(ItemStack stack) {

		// The map is keyed by enchantment, with each stored level as its value.
		Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
		// containsKey runs first, so the unboxing of get never sees a missing entry. Example: if
		// armor_piercing's m_6586_ returns 3, levels 3 and up pass, while level 2 or a stack
		// without it fails.
		return enchants.containsKey(JlmeModEnchantments.armor_piercing)
				&& enchants.get(JlmeModEnchantments.armor_piercing) >= JlmeModEnchantments.armor_piercing.m_6586_();
	}
}
