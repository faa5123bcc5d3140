/*
 * Runs at the end of each player tick and does two jobs. First, it walks every inventory slot from
 * m_150109_() and writes an "owner" string on Curse of Possession items that have none. Second,
 * when Cold Sweat is loaded, it adds up the Heating and Chilling levels on all armor slots and
 * pushes the player's core temperature by the net amount.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.momosoftworks.coldsweat.api.util.Temperature;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

public class ArmorCheckEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase gets through, so the work runs once per player tick rather than once
        // for each phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Player player = event.player;
        
        // Curses item ownership code
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41619_()) continue;

            if (stack.getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESION.get()) > 0) {
                String owner = stack.m_41784_().m_128461_("owner");
                // An owner is written only while the stored string is empty, so the first player
                // whose tick finds the item unowned keeps it, and later holders never overwrite
                // the tag.
                if(owner.isEmpty()){
                    stack.m_41784_().m_128359_("owner", player.m_5446_().getString());
                }
            }
        }

        // Temperature control stuff
        if(ModList.get().isLoaded("cold_sweat")){
            double heat = 0;
            double cool = 0;

            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    ItemStack armorPiece = player.m_6844_(slot);
                    if (!armorPiece.m_41619_()) {
                        // Levels add up over every armor slot. For example, Heating 2 on two
                        // pieces and Chilling 1 on one piece give heat 4 and cool 1.
                        heat += (double) armorPiece.getEnchantmentLevel(JlmeModEnchantments.HEATING.get());
                        cool += (double) armorPiece.getEnchantmentLevel(JlmeModEnchantments.CHILLING.get());
                    }
                }
            }
            if(heat > 0 || cool > 0){
                // The net level is scaled by 0.04 and applied on every tick. With heat 4 and cool
                // 1 that is +0.12 core temperature per tick. Equal heat and cool pass the guard
                // but add zero.
                Temperature.add(player, Temperature.Trait.CORE, (heat - cool)*0.04);
            }
        }
    }
}
