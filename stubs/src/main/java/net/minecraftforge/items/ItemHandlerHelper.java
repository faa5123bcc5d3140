package net.minecraftforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft Forge 1.20.1's ItemHandlerHelper: only the members the mod uses. */
public class ItemHandlerHelper {
    /** Puts the stack into the player's inventory; what does not fit is dropped at the player's feet (no toss event). */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        player.m_150109_().m_36054_(stack);
        if (!stack.m_41619_()) {
            Level level = player.m_9236_();
            level.addFreshEntity(new ItemEntity(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
        }
    }
}
