package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's Block: a kind of block. Its item is the item of the same id; broken,
 * it drops one of the item named as its drop (an ore's raw material), or else its own item.
 */
public class Block {
    private final BlockState defaultState = new BlockState(this);
    private final ResourceLocation dropId;

    /** dropId: the item this block drops, or null for its own item. */
    public Block(ResourceLocation dropId) {
        this.dropId = dropId;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /** The item of the block's id, or air when there is none. */
    public Item asItem() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
        return item == null ? Items.f_41852_ : item;
    }

    /** What the block drops when broken with the tool (tool and enchantments are not considered). */
    public static List<ItemStack> getDrops(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity,
                                           Entity breaker, ItemStack tool) {
        Block block = state.getBlock();
        Item item = block.dropId == null ? block.asItem() : ForgeRegistries.ITEMS.getValue(block.dropId);
        if (item == null || item == Items.f_41852_) {
            return List.of();
        }
        return List.of(new ItemStack(item, 1));
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + id + "}";
    }
}
