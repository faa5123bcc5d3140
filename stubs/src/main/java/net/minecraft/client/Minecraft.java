package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Minecraft 1.20.1's Minecraft: the client, holding the local player (the host sets it). */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** player: the local player, null when not in a world */
    public LocalPlayer f_91074_;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
