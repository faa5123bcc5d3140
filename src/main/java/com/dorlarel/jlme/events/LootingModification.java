/*
 * Two handlers act when a living entity's drops are decided, using enchantments on the source's
 * main-hand stack. onLootingEvent raises the looting level when the source is a player. It adds a
 * luck-scaled amount for lucky odds and a flat amount for advanced looting. ButcherEvent accepts
 * any living source and enlarges each drop stack for which m_41614_ holds. The added amount is
 * random, based on butcher or, when butcher is absent, on advanced butcher.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.Collection;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LootingModification
{
    @SubscribeEvent
    public static void onLootingEvent(LootingLevelEvent event)
    {
        // Only a Player source counts here, whereas ButcherEvent below accepts any LivingEntity.
        if(event != null && event.getEntity() != null && event.getDamageSource() != null && event.getDamageSource().m_7639_() != null)
            if(event.getDamageSource().m_7639_() instanceof Player)
            {
                Player sourceentity = (Player) event.getDamageSource().m_7639_();

                if (sourceentity.m_21205_() != null && !sourceentity.m_21205_().m_41619_())
                {
                    int adv_looting = sourceentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.advanced_looting);
                    int lucky_odds = sourceentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.lucky_odds);
                    int bonus = 0;

                    // Lucky odds scales with the player's luck attribute
                    if(lucky_odds > 0)
                        bonus += (int) (sourceentity.m_21133_(Attributes.f_22286_) * lucky_odds * 0.5);

                    if(adv_looting > 0)
                        bonus += (3 + ((2 * adv_looting)));

                    if(bonus > 0)
                        event.setLootingLevel(event.getLootingLevel() + bonus);
                }
            }
    }

    @SubscribeEvent
    public static void ButcherEvent(LivingDropsEvent event)
    {
        if (!event.isCanceled() && event.getSource() != null && event.getSource().m_7639_() != null && (event.getSource().m_7639_() instanceof LivingEntity))
        {
            LivingEntity sourceentity = (LivingEntity) event.getSource().m_7639_();

            if (sourceentity.m_21205_() != null && !sourceentity.m_21205_().m_41619_())
            {
                int butcher = sourceentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.BUTCHER.get());
                int adv_butcher = sourceentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.ADVANCED_BUTCHER.get());
                // The two enchantments do not stack: advanced butcher is used only when butcher is
                // 0.
                if (butcher > 0)
                {
                    Collection<ItemEntity> drops = event.getDrops();
                    for (ItemEntity item : drops)
                    {
                        if (item.m_32055_().m_41614_())
                        {
                            // m_216339_ receives the bounds butcher and butcher + 2; for butcher 1
                            // that is 1 and 3, and a fresh value is drawn for every qualifying
                            // drop.
                            int additionalAmount = sourceentity.m_217043_().m_216339_(butcher, butcher + 2);
                            ItemStack drop = item.m_32055_();
                            // The drop entity's own stack is changed in place through m_41769_, so
                            // no entities are added to the list.
                            drop.m_41769_(additionalAmount);
                        }
                    }
                } else if (adv_butcher > 0)
                {
                    Collection<ItemEntity> drops = event.getDrops();
                    for (ItemEntity item : drops)
                    {
                        if (item.m_32055_().m_41614_())
                        {
                            // Advanced butcher uses the bounds 3 + level and level + 5, keeping
                            // the same span of 2; level 1 gives 4 and 6.
                            int additionalAmount = sourceentity.m_217043_().m_216339_(3 + adv_butcher, adv_butcher + 5);
                            ItemStack drop = item.m_32055_();
                            drop.m_41769_(additionalAmount);
                        }
                    }
                }
            }
        }
    }
}
