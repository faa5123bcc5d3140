package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's HoeItem: a hoe (a digging tool); known by its class. */
public class HoeItem extends Item {
    public HoeItem(Properties properties) {
        super(properties);
    }
}
