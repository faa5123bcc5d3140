package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's TridentItem: a trident; known by its class. */
public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }
}
