/*
 * Lets hits from a main-hand weapon with Swifter Slashes or Lethal Cadence get past the target's
 * hit cooldown by chance, by clearing its hurt and invulnerability timers.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

@EventBusSubscriber
public class SwifterSlashesIFrame
{
	@SubscribeEvent
	public static void onAttack(LivingIncomingDamageEvent event)
	{
		if (!event.isCanceled() && (event.getEntity() instanceof LivingEntity && event.getSource().getEntity() instanceof LivingEntity))
		{
			LivingEntity sourcentity = (LivingEntity) event.getSource().getEntity();
			LivingEntity entity = event.getEntity();
			float swifterLevel = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.SWIFTER_SLASHES, sourcentity.getMainHandItem(), sourcentity);
			float lethalLevel = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.LETHAL_CADENCE, sourcentity.getMainHandItem(), sourcentity);
			double lethalChance = 0d;
			// Lethal Cadence adds its flat configured chance only while the target is on fire, and
			// any level above 1 adds nothing more.
			if (entity.isOnFire() && lethalLevel > 0f)
			{
				lethalChance = JLMEConfiguration.LETHAL_CHANCE.get();
			}
			if(swifterLevel + lethalLevel > 0)
			{
				double roll = Math.random();
				// The chance is the configured Swifter value times its level plus the lethal
				// chance; for example, 0.1 at level 2 plus 0.2 gives 0.4. The reset happens only
				// while the target's hurtTime is still above 0.
				if (roll < (JLMEConfiguration.SWIFTER_SLASHES_CHANCE.get()*(double) swifterLevel) + lethalChance && entity.hurtTime > 0)
				{
					entity.hurtTime = 0;
					entity.invulnerableTime = 0;
				}

			}
		}
	}
}
