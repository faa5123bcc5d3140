/*
 * Adds upward velocity to a living entity's jump when its feet-slot stack carries light weight or
 * high jump. The horizontal velocity components are kept unchanged.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class JumpEvents
{
    @SubscribeEvent()
    public static void onEntityJump(LivingEvent.LivingJumpEvent event)
    {
        if (event.getEntity() != null)
        {
            LivingEntity entity = event.getEntity();
            int light_weight = entity.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.light_weight);
            int high_jump = entity.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.high_jump);

            float desired_height = 0;

            // desired_height is 0.3 per light weight level plus 1 per high jump level, and nothing
            // is added below 0.5, so light weight 1 alone (0.3) has no effect.
            if (light_weight > 0) desired_height += 0.3f * light_weight;
            if (high_jump > 0) desired_height += high_jump;

            // Extra upward velocity for the height above the base jump
            if(desired_height >= 0.5f)
            {
                // The bonus is sqrt((h − 0.5)·0.08): high jump 1 gives sqrt(0.04) = 0.2, and light
                // weight 2 with high jump 1 gives sqrt(1.1·0.08) ≈ 0.297.
                double bonus = Math.sqrt((desired_height - 0.5f) * 0.08);
                entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(),entity.m_20184_().m_7098_() + bonus,entity.m_20184_().m_7094_()));
            }
        }
    }
}
