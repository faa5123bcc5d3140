/*
 * Gives each hit from an attacker holding Lethal Cadence a chance, equal to level times
 * lethal_chance, to clear the target's f_20916_ and f_19802_ counters.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class SwifterIFrame {

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event){
        if(!event.isCanceled()){
            // instanceof is false for null, so this also rejects a null entity, and the check
            // below rejects a null m_7639_() source.
            if(event.getEntity() instanceof LivingEntity){
                if(event.getSource().m_7639_() instanceof  LivingEntity){
                    LivingEntity sourcentity = (LivingEntity) event.getSource().m_7639_();
                    LivingEntity entity = event.getEntity();
                    float lethalLevel =   sourcentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.LETHAL_CADENCE.get());
                    // Example: level 3 with a lethal_chance of 0.1 gives 0.3, and the reset
                    // happens when m_188501_() returns less than that.
                    float lethalChance = lethalLevel*JLMEConfiguration.lethal_chance;
                    if(lethalLevel>0&&sourcentity.m_217043_().m_188501_()<lethalChance){
                        if(entity.f_20916_ > 0){
                            entity.f_20916_ = 0;
                            entity.f_19802_ = 0;
                        }
                    }
                }



            }
        }
    }

}
