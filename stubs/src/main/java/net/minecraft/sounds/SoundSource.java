package net.minecraft.sounds;

/** Stand-in for Minecraft 1.20.1's SoundSource: the category a sound plays in. */
public enum SoundSource {
    PLAYERS
}
