package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft 1.20.1's DamageType: a kind of damage, its id and the damage-type tags it belongs to. */
public class DamageType {
    private final ResourceKey<DamageType> key;
    private final Set<TagKey<DamageType>> tags;

    public DamageType(ResourceKey<DamageType> key, Set<TagKey<DamageType>> tags) {
        this.key = key;
        this.tags = Set.copyOf(tags);
    }

    public ResourceKey<DamageType> key() {
        return key;
    }

    /** msgId: the path of the id, e.g. "fall". */
    public String msgId() {
        return key.location().getPath();
    }

    public boolean is(TagKey<DamageType> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "DamageType[" + key.location() + "]";
    }
}
