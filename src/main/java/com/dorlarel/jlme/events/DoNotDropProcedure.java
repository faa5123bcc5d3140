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

public class DoNotDropProcedure {
	@SubscribeEvent
	public static void onItemTossed(ItemTossEvent event) {
		Player entity = event.getPlayer();
		ItemStack itemstack = event.getEntity().m_32055_();
		{
			if (entity == null)
				return;
		}
		// Any nonzero level of the curse counts; stacks without it are tossed normally.
		if (EnchantmentHelper.m_44843_(JlmeModEnchantments.CURSE_OF_POSSESION.get(), itemstack) != 0) {
			// Give a copy of the cursed stack back instead of letting it drop
			if (entity.m_21205_().m_41619_()) {
				entity.m_21008_(InteractionHand.MAIN_HAND, itemstack.m_41777_());
				entity.m_150109_().m_6596_();
			} else {
				// ItemHandlerHelper puts the copy in free inventory space, or drops it at the
				// player if none is left.
				ItemHandlerHelper.giveItemToPlayer(entity, itemstack.m_41777_());
			}
			// Cancelling keeps the tossed stack out of the world, so only the copy remains.
			event.setCanceled((true));
		}
	}
}
