/*
 * On each living jump, reads the Light Weight level of the FEET slot item and rebuilds the Vec3
 * from m_20184_(). The x and z arguments stay the same, the y argument is scaled, and the result
 * is passed to m_20256_.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class LightWeightJump {

    @SubscribeEvent
    public static void onEntityJump(LivingEvent.LivingJumpEvent event) {
        if(event.getEntity() != null){
            LivingEntity entity = event.getEntity();
            double ench_lvl =  entity.m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.LIGHT_WEIGHT.get());
            
            if(ench_lvl > 0){
                // The factor is 1.25 + 0.25 × level, so level 1 gives ×1.5 and level 2 gives
                // ×1.75.
                entity.m_20256_(new Vec3(entity.m_20184_().m_7096_(),entity.m_20184_().m_7098_() * (1.25+(ench_lvl*0.25)),entity.m_20184_().m_7094_()));
            }
        }
    }
}
