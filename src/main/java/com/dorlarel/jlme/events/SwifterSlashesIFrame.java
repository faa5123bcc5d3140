/*
 * On each attack by a living entity, rolls a chance from the Swifter Slashes and Lethal Cadence
 * levels on the attacker's main-hand item, and on success clears the target's hurt and
 * invulnerability timers so a follow-up hit is not blocked.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.entity.living.LivingAttackEvent;

@Mod.EventBusSubscriber
public class SwifterSlashesIFrame {
	@SubscribeEvent
	public static void onAttack(LivingAttackEvent event) {
		if (!event.isCanceled() && event.getEntity() instanceof LivingEntity
				&& event.getSource().getEntity() instanceof LivingEntity) {
			LivingEntity sourcentity = (LivingEntity) event.getSource().getEntity();
			LivingEntity entity = event.getEntity();
			float swifterLevel = (float) sourcentity.getMainHandItem().getEnchantmentLevel(JlmeModEnchantments.SWIFTER_SLASHES.get());
			float lethalLevel = (float) sourcentity.getMainHandItem().getEnchantmentLevel(JlmeModEnchantments.LETHAL_CADENCE.get());
			double lethalChance = 0;
			// Lethal Cadence adds a flat configured chance only when the target is burning; its
			// level is not multiplied in.
			if (entity.isOnFire() && lethalLevel > 0) {
				lethalChance = JLMEConfiguration.LETHAL_CHANCE.get();
			}
			// At least one of the two enchantments must be present, so attacks without either
			// never roll.
			if (swifterLevel + lethalLevel > 0) {
				double roll = Math.random();
				// Math.random is in [0, 1), so with a per-level chance of 0.1 and Swifter Slashes
				// 2 plus a burning target at 0.05, a roll below 0.25 succeeds; a total of 1 or
				// more always succeeds.
				if( roll < JLMEConfiguration.SWIFTER_SLASHES_CHANCE.get() * swifterLevel + lethalChance ) {
					// Timers are reset only while the target is still in its hurt window;
					// otherwise there is nothing to clear.
					if (entity.hurtTime > 0) {
						entity.hurtTime = 0;
						entity.invulnerableTime = 0;
					}
				}
			}
		}
	}
}
