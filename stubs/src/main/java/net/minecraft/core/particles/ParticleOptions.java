package net.minecraft.core.particles;

/** Stand-in for Minecraft 1.20.1's ParticleOptions: what a level is asked to spawn. */
public interface ParticleOptions {
}
