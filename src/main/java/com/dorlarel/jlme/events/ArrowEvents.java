/*
 * Adjusts each freshly spawned arrow once, when it joins a level and its owner is a living entity,
 * using two enchantment levels read from the owner's stack returned by m_21205_. The range level
 * multiplies the arrow's velocity by one configured factor. The advanced power level raises the
 * value read by m_36789_ by a fixed amount plus a per-level step.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ArrowEvents
{

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event)
    {
        // Only a new arrow on the server: one read back from disk, or the client's copy, has its boosts already.
        if(!event.isCanceled() && !event.loadedFromDisk() && !event.getLevel().m_5776_() && event.getEntity() instanceof AbstractArrow arrow)
        {
            if(arrow.m_19749_() instanceof LivingEntity)
            {
                LivingEntity owner = (LivingEntity) arrow.m_19749_();
                // Levels are held as floats only for the arithmetic below; an absent enchantment
                // reads 0, which skips its branch.
                float range = owner.m_21205_().getEnchantmentLevel(JlmeModEnchantments.RANGE.get());
                float adv_power = owner.m_21205_().getEnchantmentLevel(JlmeModEnchantments.ADVANCED_POWER.get());
                // Scale the arrow's launch velocity by the configured boost
                if(range > 0)
                {
                    // All three components use the same factor, so the direction is kept and only
                    // the speed changes: a boost of 1.5 turns (0, 0.2, 1.0) into (0, 0.3, 1.5).
                    Vec3 vector = new Vec3(arrow.m_20184_().m_7096_() * JLMEConfiguration.range_boost, arrow.m_20184_().m_7098_() * JLMEConfiguration.range_boost , arrow.m_20184_().m_7094_() * JLMEConfiguration.range_boost);
                    arrow.m_20256_(vector);
                }
                // The increase is 3 plus 0.6 per level, so level 2 adds 3 + 1.2 = 4.2 to the
                // current value.
                if(adv_power > 0)
                    arrow.m_36781_(arrow.m_36789_() + (3 + (adv_power * 0.6)));
            }
        }
    }
}
