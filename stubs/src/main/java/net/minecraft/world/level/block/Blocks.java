package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.common.Tags;

/** Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks a scene needs, registered under vanilla ids; ores bound to forge:ores. */
public class Blocks {
    public static final Block AIR = register("air", null);
    /**
     * Unlike Minecraft, stone and these ores drop this item with any tool, even by hand or silk
     * touch.
     */
    public static final Block STONE = register("stone", "cobblestone");
    public static final Block DIRT = register("dirt", null);
    public static final Block COAL_ORE = register("coal_ore", "coal");
    public static final Block IRON_ORE = register("iron_ore", "raw_iron");
    public static final Block DIAMOND_ORE = register("diamond_ore", "diamond");

    static {
        ForgeRegistries.BLOCKS.bindTag(Tags.Blocks.ORES, List.of(COAL_ORE, IRON_ORE, DIAMOND_ORE));
    }

    private static Block register(String name, String dropName) {
        Block block = new Block(dropName == null ? null : new ResourceLocation("minecraft", dropName));
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
