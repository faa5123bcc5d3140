package net.neoforged.neoforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for NeoForge's ItemHandlerHelper: gives an item to a player, dropping what does not fit (same as Forge's). */
public class ItemHandlerHelper {
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        net.minecraftforge.items.ItemHandlerHelper.giveItemToPlayer(player, stack);
    }
}
