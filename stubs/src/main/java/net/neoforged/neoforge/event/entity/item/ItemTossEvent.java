package net.neoforged.neoforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's ItemTossEvent: a player tossed an item; hands on to the Forge stand-in. */
public class ItemTossEvent extends net.minecraftforge.event.entity.item.ItemTossEvent {
    public ItemTossEvent(ItemEntity item, Player player) {
        super(item, player);
    }
}
