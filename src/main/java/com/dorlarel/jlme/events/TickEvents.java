/*
 * Runs per-player upkeep on the server at the END of each tick: landing re-arms the double jump.
 * Every 9th tick it also stamps owners onto Curse of Possession items and refreshes the f_19621_
 * effect for Lucky Odds. If Cold Sweat is loaded, the same check keeps a JlmeTemperatureModifier
 * alive while heating or chilling armor is worn.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.DoubleJumpPacket;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeTemperatureModifier;
import com.momosoftworks.coldsweat.api.util.Temperature;
import com.momosoftworks.coldsweat.api.util.placement.Placement;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TickEvents {

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both the START and END phases and on both logical sides, so without
        // this filter the work would run up to four times per tick.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER) {
            return;
        }

        Player player = event.player;
        // Landing gives back the double jump that DoubleJumpPacket spent.
        if (player.m_20096_() || player.m_6147_()) player.getPersistentData().m_128379_(DoubleJumpPacket.USED_KEY, false);

        // check every 9 ticks instead of every tick
        if (player.f_19797_ % 9 != 0) {
            return;
        }
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack item = player.m_150109_().m_8020_(i);
            if (item.m_41619_()) continue;
            int curse_lvl = item.getEnchantmentLevel(JlmeModEnchantments.CURSE_OF_POSSESSION.get());
            if (curse_lvl <= 0) continue;
            String existingowner = item.m_41784_().m_128461_("owner");
            // Only an empty tag is filled, so the first player to carry the item during a check
            // keeps it. OwnerEffect compares against this display-name string.
            if (existingowner.isEmpty()) {
                item.m_41784_().m_128359_("owner", player.m_5446_().getString());
            }
        }

        int lucky_odds = player.m_21205_().getEnchantmentLevel(JlmeModEnchantments.lucky_odds);
        if (lucky_odds > 0) {
            // Ten ticks outlasts the 9-tick check interval by one tick, so the effect never drops
            // out. The amplifier is the level minus one, so level 1 gives amplifier 0.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 10, lucky_odds-1, true, false));
        }

        if (ModList.get().isLoaded("cold_sweat")) {
            double heat = 0;
            double cool = 0;
            for (EquipmentSlot slot_type : EquipmentSlot.values()) {
                if (slot_type.m_20743_() != EquipmentSlot.Type.ARMOR) continue;
                ItemStack armor_piece = player.m_6844_(slot_type);
                if (armor_piece.m_41619_()) continue;
                // These sums only test whether any piece is enchanted; the modifier itself counts
                // pieces, not levels.
                heat += armor_piece.getEnchantmentLevel(JlmeModEnchantments.HEATING.get());
                cool += armor_piece.getEnchantmentLevel(JlmeModEnchantments.CHILLING.get());
            }
            if (heat > 0 || cool > 0) {
                if (!Temperature.hasModifier(player, Temperature.Trait.WORLD, JlmeTemperatureModifier.class)) {
                    // The modifier is added once with expires(20). Later checks reset its age to 0
                    // every 9 ticks, so it stays while heating or chilling pieces are worn and
                    // lapses after they are removed.
                    Temperature.addModifier(player, new JlmeTemperatureModifier().expires(20), Temperature.Trait.WORLD, Placement.LAST);
                } else {
                    Temperature.getModifier(player, Temperature.Trait.WORLD, JlmeTemperatureModifier.class).get().setTicksExisted(0);
                }
            }
        }
    }
}
