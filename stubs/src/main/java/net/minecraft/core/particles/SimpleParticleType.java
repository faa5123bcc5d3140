package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft 1.20.1's SimpleParticleType: a particle kind without options, named by its id. */
public class SimpleParticleType implements ParticleOptions {
    private final ResourceLocation id;

    public SimpleParticleType(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Particle[" + id + "]";
    }
}
