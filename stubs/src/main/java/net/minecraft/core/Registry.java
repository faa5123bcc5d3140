package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft 1.20.1's Registry: the vanilla view of a registry (see MappedRegistry). */
public interface Registry<T> {
    /** getKey: the id of a value, null when it is not registered. */
    ResourceLocation m_7981_(T value);

    ResourceLocation getKey(T value);

    /** The value under an id, null when absent. */
    T get(ResourceLocation id);

    /** getTag: the holders bound to a tag, empty when the tag was never bound. */
    Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag);
}
