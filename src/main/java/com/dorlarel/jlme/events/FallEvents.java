/*
 * Shortens the fall distance of any living entity whose feet-slot stack carries light weight or
 * high jump. Falls of 3.0 or less are left unchanged.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FallEvents
{
    @SubscribeEvent
    public static void onEntityFall(LivingFallEvent event)
    {
        if (event == null || event.getEntity() == null)
            return;

        LivingEntity entity = event.getEntity();
        float distance = event.getDistance();
        int light_weight = entity.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.light_weight);
        int high_jump = entity.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.high_jump);

        float reduction = 0;

        // The reduction is 2 per light weight level plus 1 per high jump level: a fall of 10 with
        // light weight 2 and high jump 1 becomes 10 − 5 = 5.
        if (distance > 3.0F)
        {
            if (light_weight > 0)reduction += (light_weight * 2.0F);
            if (high_jump > 0)reduction += high_jump;
        }

        if (reduction > 0)
            event.setDistance(distance - reduction);
    }
}
