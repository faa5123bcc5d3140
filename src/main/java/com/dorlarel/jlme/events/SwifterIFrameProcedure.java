/*
 * On each living attack whose m_7639_ source is a living entity, rolls a chance from that
 * attacker's SWIFTER_SLASHES and LETHAL_CADENCE levels on its m_21205_ stack, and on success
 * zeroes the target's f_20916_ and f_19802_ counters.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SwifterIFrameProcedure {
	@SubscribeEvent
	public static void onAttack(LivingAttackEvent event) {
		if (!event.isCanceled() && event.getEntity() instanceof LivingEntity && event.getSource().m_7639_() instanceof LivingEntity) {
			LivingEntity sourcentity = (LivingEntity) event.getSource().m_7639_();
			LivingEntity entity = event.getEntity();
			float swifterLevel = sourcentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.SWIFTER_SLASHES.get());
			float lethalLevel = sourcentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.LETHAL_CADENCE.get());
			// LETHAL_CHANCE is a flat addition, whatever the enchantment level, and applies only
			// while the target's m_6060_ is true.
			double lethalChance =0;
			if(entity.m_6060_()&&lethalLevel>0) {
				lethalChance=JLMEConfiguration.LETHAL_CHANCE.get();
			}
			if (swifterLevel+lethalLevel > 0) {
				double roll = Math.random();
				// Example: a SWIFTER_SLASHES_CHANCE of 0.1 at level 3 plus a LETHAL_CHANCE of 0.2
				// gives 0.5, so about half of all hits pass. Any sum of 1 or more always passes,
				// because Math.random stays below 1.
				if (roll <(JLMEConfiguration.SWIFTER_SLASHES_CHANCE.get()*swifterLevel)+lethalChance  
						&& entity.f_20916_>0) {
					// Clear the hurt cooldown so the next hit lands immediately
					entity.f_20916_ = 0;
					entity.f_19802_ = 0;
				}	
			 }
			
		}
	}
}
