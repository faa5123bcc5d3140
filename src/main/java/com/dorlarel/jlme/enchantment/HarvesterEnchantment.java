/*
 * Defines a very rare RuneEnchantments subclass for weapons, axes and tridents whose damage bonus
 * comes from a short harvest count stored in the item's tag, multiplied by a configured factor.
 * Its availability needs both the parent's answer and the harvester flag, while books need only
 * the flag.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class HarvesterEnchantment extends RuneEnchantments {
	public HarvesterEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		// Tridents are accepted here on top of axes, unlike the axe-only siblings.
		return (stack.m_41720_() instanceof AxeItem || stack.m_41720_() instanceof TridentItem || super.m_6081_(stack))
				&& JLMEConfiguration.harvester;
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.harvester_levels;
	}

	@Override
	public boolean m_6592_() {
		// The RuneEnchantments answer must agree as well, so the config flag alone cannot make
		// this available.
		return super.m_6592_() && JLMEConfiguration.harvester;
	}@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.harvester;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {

		return this != ench && !JLMECompatConfig.harvester.contains(ench);
	}

	@Override
	public float getDamageBonus(int level, MobType type, ItemStack itemStack) {
		// A missing tag, a missing harvest entry or one stored as another type leaves the count at
		// 0; the type id 2 is the NBT short type, which m_128448_ then reads.
		final CompoundTag tag = itemStack.m_41783_();
		short harvest = 0;
		if (tag != null && tag.m_128425_("harvest", 2)) {
			harvest = tag.m_128448_("harvest");
		}
		// Example: a stored harvest of 12 with harvester_dmg 0.5 gives a bonus of 6.0; the bonus
		// follows the stored count, not the enchantment level.
		return harvest * JLMEConfiguration.harvester_dmg;
	}

}
