package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's ShovelItem: a shovel (a digging tool); known by its class. */
public class ShovelItem extends Item {
    public ShovelItem(Properties properties) {
        super(properties);
    }
}
