package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

/** Stand-in for Minecraft 1.20.1's HolderSet: the holders bound to a tag. */
public interface HolderSet<T> {
    /** stream */
    Stream<Holder<T>> m_203614_();

    final class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private final List<Holder<T>> contents;

        /**
         * Contents are fixed and copied here; Minecraft's Named binds them to the tag later.
         */
        public Named(TagKey<T> key, List<Holder<T>> contents) {
            this.key = key;
            this.contents = List.copyOf(contents);
        }

        public TagKey<T> key() {
            return key;
        }

        @Override
        public Stream<Holder<T>> m_203614_() {
            return contents.stream();
        }
    }
}
