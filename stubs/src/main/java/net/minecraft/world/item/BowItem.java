package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's BowItem: a bow; known by its class. */
public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }
}
