/*
 * Enlarges drop stacks when the kill is credited to a server player holding an Advanced Looting
 * item in the main hand and the victim was recently hit. Each dropped item entity is rolled
 * separately against the enchantment level.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

@EventBusSubscriber
public class LootingModificationProcedure 
{
	@SubscribeEvent
	public static void onLootingEvent(LivingDropsEvent event) 
	{
		if (event == null || event.getEntity() == null || event.getEntity().getKillCredit() == null || !(event.getEntity().getKillCredit() instanceof ServerPlayer))
		{
			return;
		}
		if (!event.isRecentlyHit())
		{
			return;
		}
		LivingEntity sourceentity = event.getEntity().getKillCredit();
		int LVL = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_LOOTING, sourceentity.getMainHandItem(), sourceentity);
		if (LVL > 0)
		{
			Random random = new Random();
			Collection<ItemEntity> loot = event.getDrops();
			for (Iterator<ItemEntity> iterator = loot.iterator(); iterator.hasNext();) 
			{
				ItemEntity item = iterator.next();
				// Each drop gets a 10% chance per level, so level 3 enlarges about 30% of drops,
				// and at level 10 or more every roll passes.
				if (random.nextFloat() <= (0.1 * LVL))
				{
					// Single items are never multiplied; at level 3 a stack of 4 becomes 4, 8 or
					// 12.
					if (item.getItem().getCount() > 1)
					{
						// multiplier between 1 and LVL, so a stack is never wiped out
						item.getItem().setCount(item.getItem().getCount() * (random.nextInt(LVL) + 1));
					}
				}
			}
		}
	}
}
