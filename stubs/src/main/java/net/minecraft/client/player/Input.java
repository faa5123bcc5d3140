package net.minecraft.client.player;

/** Stand-in for Minecraft 1.20.1's Input: the local player's movement keys this tick. */
public class Input {
    /** jumping: the jump key is held */
    public boolean f_108572_;
}
