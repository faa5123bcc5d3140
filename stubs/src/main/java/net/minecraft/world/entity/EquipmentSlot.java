package net.minecraft.world.entity;

/** Stand-in for Minecraft 1.20.1's EquipmentSlot: the hand and armour slots of a living entity. */
public enum EquipmentSlot {
    MAINHAND(Type.HAND, 0),
    OFFHAND(Type.HAND, 1),
    FEET(Type.ARMOR, 0),
    LEGS(Type.ARMOR, 1),
    CHEST(Type.ARMOR, 2),
    HEAD(Type.ARMOR, 3);

    private final Type type;
    private final int index;

    EquipmentSlot(Type type, int index) {
        this.type = type;
        this.index = index;
    }

    /** getType */
    public Type m_20743_() {
        return getType();
    }

    public Type getType() {
        return type;
    }

    /** Index inside its type (armour: feet 0 .. head 3). */
    public int getIndex() {
        return index;
    }

    public enum Type {
        HAND,
        ARMOR
    }
}
