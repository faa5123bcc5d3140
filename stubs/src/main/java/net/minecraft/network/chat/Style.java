package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;

/** Stand-in for Minecraft 1.20.1's Style: the formats applied to a text and its RGB colour (immutable). */
public final class Style {
    public static final Style EMPTY = new Style(List.of(), null);
    private final List<ChatFormatting> formats;
    private final Integer color;

    private Style(List<ChatFormatting> formats, Integer color) {
        this.formats = formats;
        this.color = color;
    }

    /** withColor: the style with an RGB colour. */
    public Style m_178520_(int rgb) {
        return new Style(formats, rgb & 0xFFFFFF);
    }

    /** The style with one more format. */
    public Style applyFormat(ChatFormatting format) {
        List<ChatFormatting> list = new ArrayList<>(formats);
        list.add(format);
        return new Style(Collections.unmodifiableList(list), color);
    }

    /** The formats applied, in order. */
    public List<ChatFormatting> getFormats() {
        return formats;
    }

    /** The RGB colour, null when none was set. */
    public Integer getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "Style{formats=" + formats + (color == null ? "" : String.format(", color=#%06X", color)) + "}";
    }
}
