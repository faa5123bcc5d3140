/*
 * Scales the experience dropped by a killed entity by the Adept enchantment level on the attacking
 * player's main-hand item, using a per-level increase from the configuration.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;

@Mod.EventBusSubscriber
public class OnExperienceDropProcedure {
	@SubscribeEvent
	public static void OneEffectHappen(LivingExperienceDropEvent event) {
		// Kills with no attacking player are skipped, so their drops are never scaled.
		if (event != null && event.getEntity() != null && event.getAttackingPlayer() != null) {
			Entity entity = event.getAttackingPlayer();
			int adept = (entity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY)
					.getEnchantmentLevel(JlmeModEnchantments.ADEPT.get());
			if (adept > 0) {
				// With 10 experience, a configured increase of 0.25 and Adept 2, the drop becomes
				// 10 × 1.5 = 15; the int cast truncates fractional results toward zero.
				event.setDroppedExperience(
						(int) (event.getDroppedExperience() * (1.0 + JLMEConfiguration.ADEPT_INCREASE.get() * adept)));
			}
		}
	}
}
