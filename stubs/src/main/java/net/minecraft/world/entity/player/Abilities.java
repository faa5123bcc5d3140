package net.minecraft.world.entity.player;

/** Stand-in for Minecraft 1.20.1's Abilities: what a player's game mode lets it do. */
public class Abilities {
    /** flying */
    public boolean f_35935_;
    public boolean instabuild;
    public boolean mayfly;
    public boolean invulnerable;
}
