package net.minecraft.world.item;

/** Stand-in for Minecraft 1.20.1's FishingRodItem: a fishing rod; known by its class. */
public class FishingRodItem extends Item {
    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
