package net.minecraftforge.common.util;

import java.util.function.Function;
import java.util.function.Supplier;

/** Stand-in for Minecraft Forge 1.20.1's LazyOptional: a capability value that may be absent, computed when first asked for. */
public class LazyOptional<T> {
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(null);

    private final Supplier<T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private T get() {
        if (!resolved) {
            // A supplier returning null leaves this empty; Forge's LazyOptional throws
            // IllegalStateException instead.
            value = supplier == null ? null : supplier.get();
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() {
        return get() != null;
    }

    /**
     * Forge's map returns a java.util.Optional; this stub returns a LazyOptional.
     */
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T v = get();
        if (v == null) {
            return empty();
        }
        U mapped = mapper.apply(v);
        return mapped == null ? empty() : of(() -> mapped);
    }

    public T orElse(T other) {
        T v = get();
        return v != null ? v : other;
    }
}
