package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's CrossbowItem: a crossbow; known by its class. */
public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
