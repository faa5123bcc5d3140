/*
 * Stops anyone but the recorded owner from picking up a Curse of Possession item: if the stack's
 * "owner" tag names someone else, the stack is emptied and the pickup canceled.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OwnerEffect {
    @SubscribeEvent
    public static void onPickup(EntityItemPickupEvent event){
        if (event.getEntity() == null) return;
        Entity entity = event.getEntity();
        ItemStack itemstack = event.getItem().m_32055_();
        String owner_local="";
        if (EnchantmentHelper.m_44843_(JlmeModEnchantments.CURSE_OF_POSSESSION.get(), itemstack)!=0){
            owner_local = itemstack.m_41784_().m_128461_("owner");
            // An empty tag means no owner has been stamped yet, so anyone may take the item;
            // TickEvents fills the tag once the stack is in a player's inventory.
            if(!owner_local.isEmpty()){
                if(!entity.m_5446_().getString().equals(owner_local)){
                    // a non-owner picking the item up destroys it
                    itemstack.m_41764_(0);
                    event.setCanceled(true);
                }
            }
        }
    }

}
