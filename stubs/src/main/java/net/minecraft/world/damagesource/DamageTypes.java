package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

/**
 * Stand-in for Minecraft 1.20.1's DamageTypes: the vanilla damage type keys, and the types themselves
 * with their tags (fall: is_fall; in_fire/on_fire/lava: is_fire; explosion/player_explosion: is_explosion;
 * arrow/trident/mob_projectile: is_projectile).
 */
public class DamageTypes {
    private static final Map<ResourceKey<DamageType>, Holder<DamageType>> TYPES = new HashMap<>();

    /** THORNS */
    public static final ResourceKey<DamageType> f_268440_ = register("thorns");
    public static final ResourceKey<DamageType> THORNS = f_268440_;
    public static final ResourceKey<DamageType> GENERIC = register("generic");
    public static final ResourceKey<DamageType> FALL = register("fall", DamageTypeTags.f_268549_);
    public static final ResourceKey<DamageType> IN_FIRE = register("in_fire", DamageTypeTags.f_268745_);
    public static final ResourceKey<DamageType> ON_FIRE = register("on_fire", DamageTypeTags.f_268745_);
    public static final ResourceKey<DamageType> LAVA = register("lava", DamageTypeTags.f_268745_);
    public static final ResourceKey<DamageType> EXPLOSION = register("explosion", DamageTypeTags.f_268415_);
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = register("player_explosion", DamageTypeTags.f_268415_);
    public static final ResourceKey<DamageType> ARROW = register("arrow", DamageTypeTags.f_268524_);
    public static final ResourceKey<DamageType> TRIDENT = register("trident", DamageTypeTags.f_268524_);
    public static final ResourceKey<DamageType> MOB_PROJECTILE = register("mob_projectile", DamageTypeTags.f_268524_);
    public static final ResourceKey<DamageType> MAGIC = register("magic");
    public static final ResourceKey<DamageType> WITHER = register("wither");
    public static final ResourceKey<DamageType> FREEZE = register("freeze");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack");

    @SafeVarargs
    private static ResourceKey<DamageType> register(String name, TagKey<DamageType>... tags) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
        // Tags are fixed in this stub when the class loads; in Minecraft damage type tags come
        // from data packs and can change on reload.
        TYPES.put(key, Holder.direct(new DamageType(key, Set.of(tags))));
        return key;
    }

    /** The damage type of a key (the host's lookup; the vanilla game reads it from the registry access). */
    public static Holder<DamageType> holder(ResourceKey<DamageType> key) {
        Holder<DamageType> holder = TYPES.get(key);
        if (holder == null) {
            throw new IllegalArgumentException("unknown damage type " + key);
        }
        return holder;
    }
}
