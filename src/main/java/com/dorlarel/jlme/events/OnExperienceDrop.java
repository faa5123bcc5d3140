/*
 * Raises the experience a killed entity drops when the attacking player's m_21205_() stack carries
 * Adept or Learning. The dropped amount is multiplied by a per-level factor from JLMEConfiguration
 * and rounded up.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnExperienceDrop {
    @SubscribeEvent
    public static void OneEffectHappen(LivingExperienceDropEvent event){
        if(event!=null){
            if(event.getEntity()!=null){
                if(event.getAttackingPlayer()!=null){
                    LivingEntity entity = event.getAttackingPlayer();
                    // The original amount picks the branch below, but each multiplier applies to
                    // getDroppedExperience, the amount as it stands when this handler runs.
                    int originalxp = event.getOriginalExperience();
                    int adept = entity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.ADEPT.get());
                    int learning = entity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.LEARNING.get());
                    float newxp = 0;
                    if(adept > 0){
                        if(originalxp<=JLMEConfiguration.adept_threshold) {
                            // Example: a drop of 10 with Adept 2 and an adept_increase of 0.25
                            // gives 10 * 1.5 = 15. Above adept_threshold the adept_boss rate is
                            // used instead.
                            newxp = event.getDroppedExperience() * (1.0f + ((float) JLMEConfiguration.adept_increase * adept));
                        }else{
                            newxp = event.getDroppedExperience() * (1.0f + ((float) JLMEConfiguration.adept_boss * adept));
                        }
                    }
                    if(learning > 0){
                        if(originalxp<=JLMEConfiguration.learning_threshold) {
                            // This overwrites any Adept result rather than stacking, so when both
                            // enchantments apply below their thresholds only Learning counts.
                            newxp = event.getDroppedExperience() * (1.0f + ((float) JLMEConfiguration.learning_increase * learning));
                        }
                    }
                    if(newxp>0){
                        // newxp is still 0 when neither enchantment applied, which leaves the drop
                        // untouched; ceil turns 15.2 into 16.
                        event.setDroppedExperience((int)Math.ceil(newxp));
                    }
                }
            }
        }
    }
}
