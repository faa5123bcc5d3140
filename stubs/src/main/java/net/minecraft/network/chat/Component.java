package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

/** Stand-in for Minecraft 1.20.1's Component: a text with its own contents, style and appended siblings. */
public interface Component {
    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The whole text: own contents, then every sibling's. */
    default String getString() {
        StringBuilder out = new StringBuilder(m_214077_().render());
        for (Component sibling : m_7360_()) out.append(sibling.getString());
        return out.toString();
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key));
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return literal(text);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    static MutableComponent empty() {
        return literal("");
    }
}
