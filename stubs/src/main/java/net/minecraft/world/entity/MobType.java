package net.minecraft.world.entity;

/** Stand-in for Minecraft 1.20.1's MobType: the creature group that some damage enchantments target. */
public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType("undefined");
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType("undead");
    /** ARTHROPOD */
    public static final MobType f_21642_ = new MobType("arthropod");

    private final String name;

    private MobType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
