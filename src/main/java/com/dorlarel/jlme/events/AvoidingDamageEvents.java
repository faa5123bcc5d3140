/*
 * Gives a living target under attack two chances to cancel the hit. An evasive roll, from the
 * enchantment on its leg-slot stack, pushes the target sideways and plays a sound. A parry roll,
 * from its main-hand enchantment, passes a cost to the weapon and plays a sound. Each roll draws a
 * fresh float and succeeds when it is at or below the level times a configured chance. Parry is
 * tried only when evasion did not fire, and with Talents loaded, players share that mod's dodge
 * cooldown map.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeModSounds;
import com.seniors.talents.network.ServerNetworking;
import com.seniors.talents.network.packet.client.DodgeClientPacket;
import com.seniors.talents.registry.RegistryCommonEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AvoidingDamageEvents
{
    @SubscribeEvent
    public static void onEntityAttacked(LivingAttackEvent event)
    {
        if (event == null || event.isCanceled() || event.getEntity() == null)
            return;

        Entity entity = event.getEntity();

        if (!(entity instanceof LivingEntity))
            return;

        Entity sourceEntity = event.getSource().m_7639_();

        // Attacks with no living source entity are ignored, as are those where the attacker's
        // level passes the m_5776_ check.
        if (sourceEntity == null || !(sourceEntity instanceof LivingEntity) || sourceEntity.m_9236_().m_5776_())
            return;

        Level world = entity.m_9236_();
        LivingEntity livingEntity = (LivingEntity) entity;

        // When m_21275_ holds for this damage source, the attack is left alone and no rolls are
        // made.
        if (livingEntity.m_21275_(event.getSource()))
            return;

        float PARRY_CHANCE = JLMEConfiguration.parry_chance;
        float EVASIVE_CHANCE = JLMEConfiguration.evasive_chance;

        ItemStack mainhand = livingEntity.m_21205_();

        // Chance grows linearly with level: with parry_chance 0.1, level 3 gives 0.3, so a roll of
        // 0.25 parries and 0.35 does not.
        float parryValue = mainhand.getEnchantmentLevel(JlmeModEnchantments.PARRY.get()) * PARRY_CHANCE;

        float evasiveValue = livingEntity.m_6844_(EquipmentSlot.LEGS).getEnchantmentLevel(JlmeModEnchantments.EVASIVE.get()) * EVASIVE_CHANCE;

        boolean trigger = false;
        RandomSource RANDOM = livingEntity.m_217043_();

        // This one roll both decides evasion and sets the sideways angle below, so a lower
        // successful roll gives a different push direction.
        float which = RANDOM.m_188501_();
        double x = entity.m_20185_();
        double y = entity.m_20186_();
        double z = entity.m_20189_();

        if (evasiveValue > 0 && (which <= evasiveValue))
        {
            // With Talents loaded, players share its dodge cooldown
            if (JLMEConfiguration.isTalentsLoaded && livingEntity instanceof Player player)
            {
                // The dodge fires only when the player has no DODGE_CD entry; firing sends
                // DodgeClientPacket to a ServerPlayer and stores 20 for that player.
                if (!RegistryCommonEvents.DODGE_CD.containsKey(player))
                {
                    trigger = true;

                    if(player instanceof ServerPlayer serverPlayer)
                        ServerNetworking.sendToPlayer(new DodgeClientPacket(), serverPlayer);

                    RegistryCommonEvents.DODGE_CD.put(player, 20);
                }
                else
                    trigger = false;
            }
            else
                trigger = true;

            if (trigger)
            {
                // Leap sideways relative to the attacker's direction
                double angle = Math.atan2(sourceEntity.m_20189_() - z, sourceEntity.m_20185_() - x);
                // The angle points from the target toward the attacker and is offset by π/2 −
                // π·which: which = 0 pushes a quarter-turn to one side, which = 0.5 pushes
                // straight toward the attacker's bearing, and which = 1 pushes a quarter-turn to
                // the other side. The horizontal push has length 1, plus 0.5 upward.
                double deltaX = 1.0 * Math.cos(angle + (Math.PI / 2 - Math.PI * which));
                double deltaZ = 1.0 * Math.sin(angle + (Math.PI / 2 - Math.PI * which));

                entity.f_19864_ = true;
                entity.m_20256_(new Vec3(deltaX, 0.5, deltaZ));

                if (!world.m_5776_())
                {
                    SoundEvent evasionSound = JlmeModSounds.EVASION_TRIGGER.get();

                    if (evasionSound != null)
                        world.m_5594_(null, BlockPos.m_274561_(x, y, z), evasionSound, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }

        // A second, independent roll is drawn, so the parry odds do not depend on the evasion
        // roll.
        which = RANDOM.m_188501_();

        // Requires that evasion did not fire and that the main hand is not empty per m_41619_, so
        // one attack triggers at most one effect.
        if ((parryValue > 0) && (which <= parryValue) && !trigger && !mainhand.m_41619_())
        {
            // The weapon cost and sound run only when m_5776_ is false for the target's level.
            // trigger is set on both branches, so the attack is cancelled either way.
            if (!world.m_5776_())
            {
                mainhand.m_41622_(2, livingEntity, wielder -> wielder.m_21166_(EquipmentSlot.MAINHAND));

                SoundEvent parrySound = JlmeModSounds.PARRY_TRIGGER.get();

                if (parrySound != null)
                    world.m_5594_(null, BlockPos.m_274561_(x, y, z), parrySound, SoundSource.PLAYERS, 1.0F, 1.0F);
            }

            trigger = true;
        }

        // Cancels exactly when evasion or parry fired; otherwise false is passed, and the early
        // return has already excluded an event that was cancelled before.
        event.setCanceled(trigger);
    }
}
