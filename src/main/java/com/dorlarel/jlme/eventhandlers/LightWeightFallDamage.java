/*
 * Shortens the fall distance of a living entity whose feet-slot item carries Light Weight, so the
 * fall damage later worked out from that distance is lower.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;

@EventBusSubscriber
public class LightWeightFallDamage
{
	@SubscribeEvent
	public static void onEntityFall(LivingFallEvent event) 
	{
		if (!event.isCanceled())
		{
			if (event.getEntity() != null)
			{
				LivingEntity entity = event.getEntity();
				double distance = event.getDistance();

				double enchantlvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.LIGHT_WEIGHT, entity.getItemBySlot(EquipmentSlot.FEET), entity);
				if (enchantlvl > 0)
				{
					// Falls of 3 or less are left alone, and longer ones lose 3 blocks per level;
					// for example, level 2 turns a 10-block fall into 4.
					if (distance > 3)
					{
						event.setDistance((float) (distance - (enchantlvl * 3.0f)));	
					}	
				}		
			}		
		}
	}
}
