package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's PickaxeItem: a pickaxe (a digging tool); known by its class. */
public class PickaxeItem extends Item {
    public PickaxeItem(Properties properties) {
        super(properties);
    }
}
