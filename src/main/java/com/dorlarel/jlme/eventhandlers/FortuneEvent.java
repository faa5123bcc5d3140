/*
 * Spawns extra item drops when a player breaks an ore with a tool carrying the advanced fortune
 * enchantment. On each break event the handler recomputes the block's loot with the held tool,
 * enlarges each product stack, and spawns it at the block position in addition to the normal
 * drops.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FortuneEvent {

    @SubscribeEvent
    public static void onMining(BlockEvent.BreakEvent event) {
        // Cancelled breaks and events without a player produce no extra drops.
        if (event.isCanceled() || event.getPlayer() == null) {
            return;
        }

        int enchantLevel = JlmeModEnchantments.getEnchantmentLevel(
                JlmeModEnchantments.ADVANCED_FORTUNE,
                event.getPlayer().getMainHandItem(),
                event.getPlayer()
        );
        // Level 0 means the held item lacks the enchantment; spawning entities needs a server-side
        // level.
        if (enchantLevel <= 0 || !(event.getLevel() instanceof ServerLevel)) {
            return;
        }

        BlockState blockState = event.getState();
        ServerLevel serverWorld = (ServerLevel) event.getLevel();
        BlockPos pos = event.getPos();
        if (blockState.is(Tags.Blocks.ORES)) {
            Block mineBlock = blockState.getBlock();
            // No block entity is passed, so loot comes from state, position, player and tool
            // alone.
            List<ItemStack> drops = Block.getDrops(
                    blockState,
                    serverWorld,
                    pos,
                    null,
                    event.getPlayer(),
                    event.getPlayer().getMainHandItem()
            );
            for (ItemStack drop : drops) {
                // Skips drops equal to the block's own item, so only mined products are
                // multiplied.
                if (drop.getItem() != mineBlock.asItem()) {
                    // Adds the current count plus the level: a stack of 2 at level 3 becomes 2 +
                    // (2 + 3) = 7.
                    drop.grow(drop.getCount() + enchantLevel);
                    ItemEntity itemEntity = new ItemEntity(
                            serverWorld,
                            pos.getX(),
                            pos.getY(),
                            pos.getZ(),
                            drop
                    );
                    // Small random sideways push within ±0.05 and upward speed between 0.2 and
                    // 0.25.
                    itemEntity.setDeltaMovement(
                            (serverWorld.random.nextDouble() - 0.5) * 0.1,
                            serverWorld.random.nextDouble() * 0.05 + 0.2,
                            (serverWorld.random.nextDouble() - 0.5) * 0.1
                    );
                    serverWorld.addFreshEntity(itemEntity);
                }
            }
        }
    }
}
