/*
 * Speeds up arrows as they first enter a server level when their living owner holds a main-hand
 * item with the range enchantment, multiplying the arrow's velocity by the configured boost.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber
public class ArrowEvents {
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only a new arrow on the server: one read back from disk, or the client's copy, has its boost already.
        if (event != null && !event.loadedFromDisk() && !event.getLevel().isClientSide()) {
            if (event.getEntity() instanceof AbstractArrow arrow) {
                // Arrows without an owner, or with one that is not a living entity, keep their
                // speed.
                if (arrow.getOwner() != null && arrow.getOwner() instanceof LivingEntity living) {
                    // Any enchantment level above zero gives the same boost, because the level is
                    // only compared, never used as a factor.
                    float range = living.getMainHandItem().getEnchantmentLevel(JlmeModEnchantments.RANGE);
                    if (range > 0) {
                        // One factor on all three axes keeps the direction and scales only the
                        // speed, so a boost of 1.5 turns (2, 0.5, 0) into (3, 0.75, 0).
                        arrow.setDeltaMovement(new Vec3(
                                arrow.getDeltaMovement().x() * JLMEConfiguration.RANGE_BOOST.get(),
                                arrow.getDeltaMovement().y() * JLMEConfiguration.RANGE_BOOST.get(),
                                arrow.getDeltaMovement().z() * JLMEConfiguration.RANGE_BOOST.get()));
                    }
                }
            }
        }
    }
}
