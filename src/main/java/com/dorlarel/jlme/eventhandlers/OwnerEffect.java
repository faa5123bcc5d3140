/*
 * Binds Curse of Possession items to a player by display name. When that player dies, each cursed
 * stack in the main inventory list that has no owner yet gets the player's display name written
 * into its custom data under "owner". Later, a pickup of a cursed stack that has an owner succeeds
 * only for a player whose display name matches.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;

@EventBusSubscriber
public class OwnerEffect 
{
	@SubscribeEvent
	public static void onPickup(ItemEntityPickupEvent.Pre event) 
	{
		if(event.getItemEntity() != null)
		{
			Player entity = event.getPlayer();
			ItemStack itemstack = event.getItemEntity().getItem();
			// The item being picked up is checked for the curse.
			int ench_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESSION, itemstack, entity);
			if (ench_lvl != 0)
			{
				String owner_local = itemstack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("owner");
				// Cursed items with no owner string yet can be picked up by anyone.
				if (owner_local.isEmpty()) {return;}
				// On a mismatch the pickup is denied and the stack's count is set to 0, which
				// leaves the item entity with nothing to collect.
				if (!entity.getDisplayName().getString().equals(owner_local))
				{
					event.setCanPickup(TriState.FALSE);
					itemstack.setCount(0);
				}

			}
		}
	}
	
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event)
	{
		if (!event.isCanceled() && event.getEntity() != null && event.getEntity() instanceof Player player)
		{
			NonNullList<ItemStack> items = player.getInventory().items;
			for (ItemStack item : items)
			{
				// an item with curse of possession?
				int ench_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESSION, item, event.getEntity());
				if (ench_lvl != 0)
				{
					String owner_local = item.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getString("owner");
					// A stack that already has an owner keeps it, so only unowned stacks are
					// stamped.
					if (!owner_local.isEmpty()) {continue;}

					// no owner? set one
					final String tagName = "owner";
					String tagValue = player.getDisplayName().getString();
					CustomData.update(DataComponents.CUSTOM_DATA, item, tag -> tag.putString(tagName, tagValue));
				}
			}
		}
	}
}
