package com.seniors.talents.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;

/** Stand-in for Seniors Talents' ServerNetworking: packets sent to a player are delivered to that player's outbox (there is no client connection). */
public class ServerNetworking {
    private static final Map<ServerPlayer, List<Object>> OUTBOX = new WeakHashMap<>();

    public static void sendToPlayer(Object packet, ServerPlayer player) {
        OUTBOX.computeIfAbsent(player, p -> new ArrayList<>()).add(packet);
    }

    /** The packets sent to this player so far, oldest first. */
    public static List<Object> getSentPackets(ServerPlayer player) {
        return OUTBOX.getOrDefault(player, List.of());
    }
}
