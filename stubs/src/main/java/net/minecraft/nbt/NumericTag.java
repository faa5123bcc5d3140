package net.minecraft.nbt;

/** Stand-in for Minecraft 1.20.1's numeric NBT tags: a byte (1), short (2) or int (3) value. */
public final class NumericTag implements Tag {
    private final byte id;
    private final long value;

    private NumericTag(byte id, long value) {
        this.id = id;
        this.value = value;
    }

    public static NumericTag ofByte(byte v) {
        return new NumericTag((byte) 1, v);
    }

    public static NumericTag ofShort(short v) {
        return new NumericTag((byte) 2, v);
    }

    public static NumericTag ofInt(int v) {
        return new NumericTag((byte) 3, v);
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return this;
    }

    public byte getAsByte() {
        return (byte) value;
    }

    public short getAsShort() {
        return (short) value;
    }

    public int getAsInt() {
        return (int) value;
    }

    @Override
    public String getAsString() {
        // Gives the bare number, unlike Minecraft, whose getAsString adds the b or s suffix that
        // toString adds here.
        return Long.toString(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.id == id && n.value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value) * 31 + id;
    }

    @Override
    public String toString() {
        return switch (id) {
            case 1 -> value + "b";
            case 2 -> value + "s";
            default -> Long.toString(value);
        };
    }
}
