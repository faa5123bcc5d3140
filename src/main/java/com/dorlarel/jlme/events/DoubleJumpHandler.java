/*
 * Runs on each client tick for the local player and decides whether a jump press in the air
 * becomes a second jump. Two static flags carry state between ticks. canDoubleJump is restored by
 * the ground check and spent on the first qualifying press. hasReleasedJumpKey requires the key to
 * be let go after leaving the ground, so holding jump from the first jump never fires the second.
 * When the boots carry the enchantment, a DoubleJumpPacket goes to the server and m_6135_ runs
 * locally.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.DoubleJumpPacket;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.NetworkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class DoubleJumpHandler
{
    private static boolean canDoubleJump;
    private static boolean hasReleasedJumpKey;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event)
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.f_108618_ == null)
            return;
        handleDoubleJump(player);
    }

    private static void handleDoubleJump(LocalPlayer player)
    {
        boolean has_double_jump = false;

        // Touching ground or a climbable (outside water) resets the double jump
        if((player.m_20096_() || player.m_6147_()) && !player.m_20069_())
        {
            hasReleasedJumpKey = false;
            canDoubleJump = true;
            return;
        }

        // A tick in the air with the key up marks it released, and the return keeps that same tick
        // from also jumping.
        if(!player.f_108618_.f_108572_)
        {
            hasReleasedJumpKey = true;
            return;
        }

        if(player.m_150110_().f_35935_)
            return;

        if(!canDoubleJump)
            return;

        if(!hasReleasedJumpKey)
            return;

        if(player.m_7500_())
            return;

        // Wearing f_42741_ in the chest slot blocks the double jump without spending the charge.
        if(player.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_))
            return;

        // The charge is spent before the boots are checked, so a press without the enchantment
        // still uses up the chance until the next reset.
        canDoubleJump = false;

        ItemStack boots = player.m_150109_().f_35975_.get(0);

        if(boots.getEnchantmentLevel(JlmeModEnchantments.DOUBLE_JUMP.get()) > 0)
            has_double_jump = true;

        if(has_double_jump)
        {
            NetworkManager.sendToServer(new DoubleJumpPacket());
            player.f_19789_ = 0;
            player.m_6135_();
        }
    }
}
