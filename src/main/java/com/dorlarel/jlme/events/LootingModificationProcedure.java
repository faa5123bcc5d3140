/*
 * Sets the looting level for a kill from the Advanced Looting level on the killer's main-hand
 * item, replacing whatever level the event already held.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LootingLevelEvent;

@Mod.EventBusSubscriber
public class LootingModificationProcedure {
	@SubscribeEvent
	public static void onLootingEvent(LootingLevelEvent event) {
		if (event != null && event.getEntity() != null && event.getDamageSource() != null) {
			// Because the instanceof test is false for null, this returns only when the damage
			// source has no entity; a non-living source entity passes and reads level 0 below.
			if (event.getDamageSource().getEntity() == null
					&& !(event.getDamageSource().getEntity() instanceof LivingEntity)) {
				return;
			}
			Entity sourceentity = event.getDamageSource().getEntity();
			double adv_looting = (sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
					.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_LOOTING.get());
			if (adv_looting > 0) {
				// Level 1 gives 3 + 2 = 5 and level 2 gives 3 + 4 = 7; level 0 keeps the event's
				// existing looting level.
				event.setLootingLevel(3 + (int) (2 * adv_looting));
			}
		}
	}
}
