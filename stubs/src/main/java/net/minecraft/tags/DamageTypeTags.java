package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Stand-in for Minecraft 1.20.1's DamageTypeTags: the damage type tags the mod checks. */
public final class DamageTypeTags {
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = create("is_fall");
    /** IS_FIRE */
    public static final TagKey<DamageType> f_268745_ = create("is_fire");
    /** IS_EXPLOSION */
    public static final TagKey<DamageType> f_268415_ = create("is_explosion");
    /** IS_PROJECTILE */
    public static final TagKey<DamageType> f_268524_ = create("is_projectile");

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(String path) {
        return TagKey.create(Registries.f_268580_, new ResourceLocation("minecraft", path));
    }
}
