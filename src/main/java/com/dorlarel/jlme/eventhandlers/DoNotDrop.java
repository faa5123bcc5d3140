package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.items.ItemHandlerHelper;

@EventBusSubscriber
public class DoNotDrop
{
	@SubscribeEvent
	public static void onItemTossed(ItemTossEvent event) 
	{
		// Acts only on the server, and only when no earlier handler has cancelled the toss.
		if(!event.isCanceled() && !event.getEntity().level().isClientSide() && event.getPlayer() != null && event.getEntity() != null)
		{
			ItemStack itemstack = event.getEntity().getItem();
			Player entity = event.getPlayer();

			// The curse is read from the tossed stack.
			int ench_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESSION, itemstack, entity);
			if (ench_lvl != 0)
			{
				if (entity.getMainHandItem().getItem() == ItemStack.EMPTY.getItem())
				{
					entity.setItemInHand(InteractionHand.MAIN_HAND, itemstack.copy());
		        	entity.getInventory().setChanged();
				}
				else
				{
					// A copy of the whole tossed stack goes back to the player; a full inventory
					// drops it at the player.
					ItemHandlerHelper.giveItemToPlayer(entity, itemstack.copy());
				}
				// Cancelled in either branch, so the tossed entity is not spawned.
				event.setCanceled(true);
			}
		}

	}
}
