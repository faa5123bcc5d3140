/*
 * Adjusts a FirstAidHurtEvent using enchantments on two stacks: the one the player's m_6844_
 * returns for the damaged slot, and the m_21205_ stack of the source's m_7639_ entity. Advanced
 * protection, when enabled in JLMEConfiguration, cuts the amount and adds the cut to the source's
 * DamageControl. Vulnerability then scales what remains upward, and brutal hits spends durability
 * on the slot's stack.
 */
package com.dorlarel.jlme.compat;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.pml.api.events.FirstAidHurtEvent;
import com.dorlarel.pml.core.DamageControl;
import com.dorlarel.pml.util.AdvancedDamageSource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FirstAidCompatEvents
{
    @SubscribeEvent
    public static void onFirstAidHurt(FirstAidHurtEvent event)
    {
        // All later steps need sourceentity and ads from these patterns, so any event whose source
        // is not an AdvancedDamageSource, or whose m_7639_ result is not a LivingEntity, passes
        // through unchanged.
        if ( !event.isCanceled() && (event.getEntity() != null && event.getDamagedSlot() != null) && (event.getSource().m_7639_() instanceof LivingEntity sourceentity && event.getSource() instanceof AdvancedDamageSource ads) )
        {
            DamageControl control = ads.getDamageControl();
            Player entity = event.getEntity();
            ItemStack armor_piece = entity.m_6844_(event.getDamagedSlot());
            // None of the effects below runs when m_41619_ is true for the stack.
            if ( armor_piece.m_41619_() ) return;

            // Enchantment effects
            if ( JLMEConfiguration.advanced_protection_extra )
            {
                int adv_protection = armor_piece.getEnchantmentLevel(JlmeModEnchantments.advanced_protection);
                float amount = event.getAmount();
                if ( adv_protection > 0 )
                {
                    // Each level removes 6.25% of the current amount: level 2 on 10 damage gives
                    // dmg 1.25, the event keeps 8.75 and the reduction total grows by 1.25.
                    float dmg =  amount * (adv_protection * 0.0625F);
                    control.setEnchantmentReduction(control.getEnchantmentReduction() + dmg);
                    event.setAmount(amount - dmg);
                }
            }

            int vulnerable = armor_piece.getEnchantmentLevel(JlmeModEnchantments.vulnerability);
            // This runs after protection, so it scales the reduced amount: level 2 multiplies by
            // 1.32, turning 8.75 into 11.55.
            if ( vulnerable > 0 ) event.setAmount(event.getAmount() * (1 + vulnerable * 0.16F));

            // Enchantment Brutal Hits
            int brutal_hits = sourceentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.brutal_hits);
            if ( brutal_hits > 0 )
            {
                // The product is cast to int, which truncates toward zero, so small products pass
                // 0 to m_41622_; the callback hands the damaged slot to m_21166_.
                armor_piece.m_41622_((int) (armor_piece.m_41776_() * brutal_hits * JLMEConfiguration.brutal_hits_damage * JLMEConfiguration.brutal_hits_multiplier), entity, p -> p.m_21166_(event.getDamagedSlot()));
            }
        }
    }
}
