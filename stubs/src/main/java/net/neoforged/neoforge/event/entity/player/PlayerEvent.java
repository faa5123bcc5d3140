package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's PlayerEvent: an event about a player; hands on to the Forge stand-in. */
public class PlayerEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
    public PlayerEvent(Player player) {
        super(player);
    }
}
