/*
 * Multiplies the experience a dying entity drops when the attacking player's main-hand item
 * carries Adept, using a configured increase per level.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingExperienceDropEvent;

@EventBusSubscriber
public class OnExperienceDrop {
	@SubscribeEvent
	public static void OnceEffectHappen(LivingExperienceDropEvent event)
	{
		if(!event.isCanceled() && event.getEntity() != null && event.getAttackingPlayer() != null)
		{
			Player entity = event.getAttackingPlayer();
			int LVL = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.ADEPT, entity.getMainHandItem(), entity);
			if(LVL > 0)
			{
				// The product is truncated to an int; with an increase of 0.5, level 2 turns 10
				// experience into 10 * (1 + 0.5 * 2) = 20.
				event.setDroppedExperience((int) (event.getDroppedExperience()*(1+JLMEConfiguration.ADEPT_INCREASE.get()*LVL)));
			}	
		}
	}
}
