package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's ParticleTypes: the vanilla particles the mod spawns. */
public final class ParticleTypes {
    /** BUBBLE */
    public static final SimpleParticleType f_123795_ = new SimpleParticleType(new ResourceLocation("minecraft", "bubble"));
    /** POOF */
    public static final SimpleParticleType f_123759_ = new SimpleParticleType(new ResourceLocation("minecraft", "poof"));

    private ParticleTypes() {
    }
}
