package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Stand-in for Minecraft 1.20.1's MappedRegistry: the one store behind a ForgeRegistries field and the
 * BuiltInRegistries field of the same kind. Ids map to values in registration order; tags map to values.
 */
public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * This stub never freezes and checks no lifecycle, so it takes a registration at any time,
     * unlike Minecraft, whose registries throw on a write once frozen.
     */
    @Override
    public synchronized void register(ResourceLocation id, T value) {
        if (id == null || value == null) throw new IllegalArgumentException("null id or value for " + key.location());
        T old = byId.get(id);
        if (old != null && old != value) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        ResourceLocation oldId = byValue.get(value);
        if (oldId != null && !oldId.equals(id)) {
            throw new IllegalStateException("Value registered twice, as " + oldId + " and " + id + " in " + key.location());
        }
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return id == null ? null : byId.get(id);
    }

    @Override
    public T get(ResourceLocation id) {
        return getValue(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return value == null ? null : byValue.get(value);
    }

    @Override
    public ResourceLocation m_7981_(T value) {
        return getKey(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return id != null && byId.containsKey(id);
    }

    @Override
    public Collection<T> getValues() {
        return Collections.unmodifiableCollection(new ArrayList<>(byId.values()));
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    /** Adds the values to the tag (a tag accumulates over calls). */
    @Override
    public synchronized void bindTag(TagKey<T> tag, Collection<? extends T> values) {
        tags.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(values);
    }

    /** Whether the value is bound to the tag. */
    @Override
    public boolean isInTag(TagKey<T> tag, T value) {
        Set<T> set = tags.get(tag);
        return set != null && set.contains(value);
    }

    /** The values bound to the tag, empty when none. */
    @Override
    public Set<T> getTagValues(TagKey<T> tag) {
        Set<T> set = tags.get(tag);
        return set == null ? Set.of() : Collections.unmodifiableSet(new LinkedHashSet<>(set));
    }

    @Override
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        Set<T> set = tags.get(tag);
        if (set == null) return Optional.empty();
        List<Holder<T>> holders = new ArrayList<>();
        // Wraps each value as a direct holder with no key, so m_203565_ on these holders always
        // gives false, unlike Minecraft, whose tag sets hold keyed references.
        for (T value : set) holders.add(Holder.direct(value));
        return Optional.of(new HolderSet.Named<>(tag, holders));
    }
}
