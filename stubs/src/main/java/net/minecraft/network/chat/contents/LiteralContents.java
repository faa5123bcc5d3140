package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/** Stand-in for Minecraft 1.20.1's LiteralContents: plain text. */
public record LiteralContents(String text) implements ComponentContents {
    @Override
    public String render() {
        return text;
    }
}
