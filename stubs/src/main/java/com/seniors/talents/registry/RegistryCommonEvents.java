package com.seniors.talents.registry;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Stand-in for Seniors Talents' RegistryCommonEvents: the dodge cooldown of each player (ticks left), counted down on each player tick (END); the loader registers this class on the game bus when Talents is loaded. */
public class RegistryCommonEvents {
    public static final Map<Player, Integer> DODGE_CD = new WeakHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Integer left = DODGE_CD.get(event.player);
        if (left == null) return;
        if (left <= 1) DODGE_CD.remove(event.player);
        else DODGE_CD.put(event.player, left - 1);
    }
}
