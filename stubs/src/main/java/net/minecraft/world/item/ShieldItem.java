package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's ShieldItem: a shield; known by its class. */
public class ShieldItem extends Item {
    public ShieldItem(Properties properties) {
        super(properties);
    }
}
