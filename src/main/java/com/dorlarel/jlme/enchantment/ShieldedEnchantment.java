/*
 * Turns overhealing into absorption for entities whose chest item carries this enchantment. The
 * static onHealEvent handler is registered through @Mod.EventBusSubscriber and runs on
 * LivingHealEvent. It reads the chest slot's level and raises m_6103_ by the overflow, bounded by
 * level × shielded_health plus 4 per amplifier step of MobEffects.f_19617_. The enchantment's own
 * overrides only gate availability on JLMEConfiguration.shielded and set the level cap and costs.
 */
package com.dorlarel.jlme.enchantment;

import com.dorlarel.jlme.configuration.JLMECompatConfig;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Chestplate enchant that turns healing beyond max health into absorption, capped by the enchantment level
 */
@Mod.EventBusSubscriber
public class ShieldedEnchantment extends Enchantment {

    public ShieldedEnchantment(EquipmentSlot... pApplicableSlots) {
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, pApplicableSlots);
    }

    @Override
    public boolean m_6081_(ItemStack p_44646_) {
        return super.m_6081_(p_44646_) && JLMEConfiguration.shielded;
    }

    @Override
    protected boolean m_5975_(Enchantment p_45134_) {
        // Rejects itself and anything listed in JLMECompatConfig.shielded.
        return this != p_45134_ && !JLMECompatConfig.shielded.contains(p_45134_) ;
    }

    @Override
    public int m_6586_() {
        return JLMEConfiguration.shielded_levels;
    }

    @Override
    public boolean m_6592_() {
        return JLMEConfiguration.shielded;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return JLMEConfiguration.shielded;
    }

    @Override
    public int m_6183_(int p_45333_) {
        // Level 1 gives 30 and m_6175_ gives 50; each further level adds 5 here and 10 there.
        return 25 + p_45333_ * 5;
    }

    @Override
    public int m_6175_(int p_45343_) {
        return 40 + p_45343_ * 10;
    }

    @SubscribeEvent
    public static void onHealEvent(LivingHealEvent event) {
        if (!event.isCanceled()) {
            // Entities without this enchantment on their chest item are left untouched, and the
            // heal itself is never cancelled or reduced.
            if (event.getEntity().m_6844_(EquipmentSlot.CHEST).getEnchantmentLevel(JlmeModEnchantments.shielded) > 0) {
                int level = event.getEntity().m_6844_(EquipmentSlot.CHEST).getEnchantmentLevel(JlmeModEnchantments.SHIELDED.get());
                float heal = event.getAmount();
                // Only the part of the heal that pushes m_21223_ past m_21233_ counts: with 18 and
                // 20 and a heal of 5, diff is 3.
                if (event.getEntity().m_21223_() + heal > event.getEntity().m_21233_()) {
                    float diff = (event.getEntity().m_21223_() + heal) - event.getEntity().m_21233_();
                    // Overflows of 1 or less are dropped entirely; a diff of exactly 1 adds
                    // nothing.
                    if (diff > 1) {
                        // Example: level 2 with shielded_health 4 gives 8, and an effect amplifier
                        // of 1 adds (1+1) × 4 = 8, for a cap of 16.
                        float max = level * JLMEConfiguration.shielded_health;
                        if (event.getEntity().m_21023_(MobEffects.f_19617_)) {
                            max += (event.getEntity().m_21124_(MobEffects.f_19617_).m_19564_() + 1) * 4.0F;
                        }
                        // The sum of the current m_6103_ and diff is passed with bounds 0 and max,
                        // so repeated overheals accumulate only up to the cap computed above.
                        float absorption = Mth.m_14036_(event.getEntity().m_6103_() + diff, 0, max);
                        event.getEntity().m_7911_(absorption);
                    }
                }
            }
        }
    }

}
