/*
 * Defines a very rare chest-armour enchantment that multiplies healing, with the static onHealing
 * listener registered on the Forge event bus through the class annotation. The listener reads the
 * level from the entity's CHEST slot, so the effect applies only while the enchanted piece sits
 * there. Config supplies the base factor, the per-level increase and the level count, and separate
 * switches for use and for being found.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class HealthyHeartEnchantment extends Enchantment {
	public HealthyHeartEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, slots);
	}

	@Override
	public int m_6586_() {
		return JLMEConfiguration.hh_levels;
	}

	@Override
	public boolean m_6592_() {
		// Both the main switch and hh_findable must be on here, whereas books need only the main
		// switch.
		return JLMEConfiguration.hh && JLMEConfiguration.hh_findable;
	}

	@Override
	public boolean isAllowedOnBooks() {
		return JLMEConfiguration.hh;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {

		return this != ench && !JLMECompatConfig.healthy_heart.contains(ench);
	}

	@Override
	public boolean m_6081_(ItemStack stack) {
		return super.m_6081_(stack) && JLMEConfiguration.hh;
	}

	@Override
	public int m_6183_(int level) {
		// Level 1 gives 30 and m_6175_ gives 50; the gap between them grows by 5 per level.
		return 25 + level * 5;
	}

	@Override
	public int m_6175_(int level) {
		return 40 + level * 10;
	}

	@SubscribeEvent
	public static void onHealing(LivingHealEvent event) {
		// Listeners that ran earlier may have cancelled the heal; such events are left alone.
		if (event.isCanceled()) {
			return;
		}
		if (event.getEntity().m_6844_(EquipmentSlot.CHEST)
				.getEnchantmentLevel(JlmeModEnchantments.healthy_heart) > 0) {
			final int level = event.getEntity().m_6844_(EquipmentSlot.CHEST)
					.getEnchantmentLevel(JlmeModEnchantments.healthy_heart);
			// Example: hh_base 1.0, hh_increase 0.25 and level 2 give a factor of 1.5, so a heal
			// of 4 becomes 6; a factor below 1 would shrink healing.
			event.setAmount(event.getAmount() * (JLMEConfiguration.hh_base + JLMEConfiguration.hh_increase * level));
		}
	}
}
