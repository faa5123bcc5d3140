package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft Forge 1.20.1's IForgeRegistry: ids to values, plus the tags bound on it. */
public interface IForgeRegistry<V> {
    void register(ResourceLocation id, V value);

    /** null when absent */
    V getValue(ResourceLocation id);

    /** null when the value is not registered */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    void bindTag(TagKey<V> tag, Collection<? extends V> values);

    boolean isInTag(TagKey<V> tag, V value);

    Set<V> getTagValues(TagKey<V> tag);
}
