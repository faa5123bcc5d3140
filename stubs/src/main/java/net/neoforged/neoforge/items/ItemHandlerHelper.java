package net.neoforged.neoforge.items;

/** Stand-in for NeoForge's ItemHandlerHelper: gives an item to a player, dropping what does not fit; hands on to the Forge stand-in. */
public class ItemHandlerHelper extends net.minecraftforge.items.ItemHandlerHelper {
}
