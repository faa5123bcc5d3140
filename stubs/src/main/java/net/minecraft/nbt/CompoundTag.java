package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft 1.20.1's CompoundTag: named NBT values (type id 10). */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag out = new CompoundTag();
        tags.forEach((k, v) -> out.tags.put(k, v.copy()));
        return out;
    }

    @Override
    public String getAsString() {
        return toString();
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    // --- strings
    public void m_128359_(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public String m_128461_(String key) {
        return getString(key);
    }

    public String getString(String key) {
        Tag t = tags.get(key);
        return t instanceof StringTag ? t.getAsString() : "";
    }

    // --- numbers
    public void m_128379_(String key, boolean value) {
        tags.put(key, NumericTag.ofByte((byte) (value ? 1 : 0)));
    }

    public boolean m_128471_(String key) {
        Tag t = tags.get(key);
        return t instanceof NumericTag n && n.getAsByte() != 0;
    }

    public void putShort(String key, short value) {
        tags.put(key, NumericTag.ofShort(value));
    }

    public short m_128448_(String key) {
        Tag t = tags.get(key);
        return t instanceof NumericTag n ? n.getAsShort() : 0;
    }

    public void putInt(String key, int value) {
        tags.put(key, NumericTag.ofInt(value));
    }

    public int getInt(String key) {
        Tag t = tags.get(key);
        return t instanceof NumericTag n ? n.getAsInt() : 0;
    }

    // --- lists and compounds
    public ListTag getList(String key, int elementType) {
        Tag t = tags.get(key);
        if (t instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == elementType)) return l;
        return new ListTag();
    }

    public CompoundTag getCompound(String key) {
        Tag t = tags.get(key);
        return t instanceof CompoundTag c ? c : new CompoundTag();
    }

    // --- presence
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** True when the key holds a value of the given NBT type id (99: any number). */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        if (t.getId() == type) return true;
        return type == 99 && t instanceof NumericTag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Keys are written bare and never quoted, whereas Minecraft's text form quotes a key that
        // holds characters outside its plain set.
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            sb.append(k).append(':').append(v);
        });
        return sb.append('}').toString();
    }
}
