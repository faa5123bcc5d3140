/*
 * Boosts the jump of a living entity whose feet-slot item carries Light Weight by scaling the
 * upward velocity it has at jump time.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

@EventBusSubscriber
public class LightWeightJump
{
	@SubscribeEvent
	public static void onEntityJump(LivingEvent.LivingJumpEvent event)
	{
		if(event.getEntity() != null)
		{
			LivingEntity entity = event.getEntity();
			int ench_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.LIGHT_WEIGHT, entity.getItemBySlot(EquipmentSlot.FEET), entity);
			if (ench_lvl > 0)
			{
				// Only y is scaled, so level 1 gives 1.5 times the upward speed and level 2 gives
				// 1.75 times, while x and z are kept.
				entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x(), entity.getDeltaMovement().y() * (1.25 + (ench_lvl * 0.25)), entity.getDeltaMovement().z()));
			}
		}
	}
}
