/*
 * Stops a player from tossing any stack that has a nonzero possession curse level. When m_5776_ is
 * false for the player's level, a copy of the stack goes into the main hand if that hand is empty
 * per m_41619_, or is otherwise given to the player through ItemHandlerHelper. The toss is then
 * cancelled.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;

@Mod.EventBusSubscriber
public class DoNotDrop
{

	@SubscribeEvent
	public static void onItemTossed(ItemTossEvent event)
	{
		Player entity = event.getPlayer();
		ItemStack itemstack = event.getEntity().m_32055_();

		// Items with the possession curse go back to the player instead of being tossed
		if(EnchantmentHelper.m_44843_(JlmeModEnchantments.CURSE_OF_POSSESSION.get(), itemstack) != 0 && !entity.m_9236_().m_5776_())
		{
			// The returned stack is a separate copy from m_41777_, not the instance held by the
			// tossed item entity.
			ItemStack copy = itemstack.m_41777_();
			if(entity.m_21205_().m_41619_())
				entity.m_21008_(InteractionHand.MAIN_HAND, copy);
			else
				ItemHandlerHelper.giveItemToPlayer(entity, copy);
			event.setCanceled(true);
		}
	}
}
