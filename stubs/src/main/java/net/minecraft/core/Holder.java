package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft 1.20.1's Holder: a reference to a value, direct or keyed by its registry id. */
public interface Holder<T> {
    T value();

    /** value */
    default T m_203334_() {
        return value();
    }

    /** is(key): whether this holder is the entry under that key. */
    boolean m_203565_(ResourceKey<T> key);

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    /** A holder of a bare value, with no key. */
    record Direct<T>(T value) implements Holder<T> {
        @Override
        public boolean m_203565_(ResourceKey<T> key) {
            return false;
        }
    }

    /** A holder of the value registered under a key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> other) {
            return key.equals(other);
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
