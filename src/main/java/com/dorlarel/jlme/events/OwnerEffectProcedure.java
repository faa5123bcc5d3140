/*
 * Listens for item pickups and, when the stack carries CURSE_OF_POSSESION and a non-empty "owner"
 * string, blocks any entity whose m_5446_ text differs from it by passing 0 to m_41764_ and
 * cancelling the event.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class OwnerEffectProcedure {
	@SubscribeEvent
	public static void onPickup(EntityItemPickupEvent event) {
		if (event.getEntity() == null) {
			return;
		}
		Entity entity = event.getEntity();
		ItemStack itemstack = event.getItem().m_32055_();
		// An empty owner, whether from a missing curse or an empty tag, leaves the pickup allowed.
		String owner_local = "";
		if (EnchantmentHelper.m_44843_(JlmeModEnchantments.CURSE_OF_POSSESION.get(), itemstack) != 0) {
			owner_local = itemstack.m_41784_().m_128461_("owner");
			// Anyone but the recorded owner destroys the stack on pickup
			if (!owner_local.isEmpty() && !entity.m_5446_().getString().equals(owner_local)) {
				itemstack.m_41764_(0);
				event.setCanceled(true);
			}
		}
	}
}
