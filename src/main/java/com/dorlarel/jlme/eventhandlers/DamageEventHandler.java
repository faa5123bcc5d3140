/*
 * Hooks NeoForge combat events to apply enchantment effects from the attacker's main-hand item and
 * the target's armor. The incoming-damage handler applies status effects and builds one bonus
 * value step by step. Several steps scale the running bonus plus the base amount, so their order
 * compounds the total. It can then drain absorption and cancel the hit. Pre-damage handlers return
 * part of the armor and enchantment reduction and then scale damage down by armor points; a
 * lowest-priority post-damage handler heals the attacker, a heal handler turns overflow healing
 * into capped absorption, and a crit handler turns off vanilla crits.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;

@EventBusSubscriber
public class DamageEventHandler {

    @SubscribeEvent
    public static void onEntityAttacked(LivingIncomingDamageEvent event) {
        // Environmental damage, or any source that is not a living entity, gets no enchantment
        // effects, and a hit already canceled by another listener is skipped.
        if (event.isCanceled() || event.getEntity() == null || !(event.getSource().getEntity() instanceof LivingEntity) || !(event.getEntity() instanceof LivingEntity)) {
            return;
        }
        LivingEntity entity = event.getEntity();
        // A hit blocked by the target's shield gets no effects and no bonus.
        if (entity.isDamageSourceBlocked(event.getSource())) {
            return;
        }

        LivingEntity sourceentity = (LivingEntity) event.getSource().getEntity();
        // All weapon levels come from the attacker's main hand, even for ranged hits, and are held
        // as doubles for the damage math.
        double enve_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.ENVENOMED, sourceentity.getMainHandItem(), sourceentity);
        double purgelvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.PURGE, sourceentity.getMainHandItem(), sourceentity);
        double ashlvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.ASH_DESTROYER, sourceentity.getMainHandItem(), sourceentity);
        double bonusdamage = 0;
        double viperlvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.VIPER, sourceentity.getMainHandItem(), sourceentity);
        //vulnerability
        float vulnerability = 0;
        //double edge
        float doubledge = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.DOUBLE_EDGE, sourceentity.getMainHandItem(), sourceentity);
        double amount = event.getAmount();
        boolean cancel = false;
        int vulnerability_lvl = 0;
        double VULNERABILITY_PERCENTAGE = JLMEConfiguration.VULNERABILITY_PERCENTAGE.get();
        double DE_SELF = JLMEConfiguration.DE_SELF.get();
        double giantlvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.GIANT_SLAYER, sourceentity.getMainHandItem(), sourceentity);
        double executioner = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.EXECUTIONER, sourceentity.getMainHandItem(), sourceentity);
        double critical_level = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.CRITICAL_STRIKE, sourceentity.getMainHandItem(), sourceentity);
        // Shielded is read from the target's chest slot, with the target as holder.
        int shielded = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.SHIELDED, entity.getItemBySlot(EquipmentSlot.CHEST), entity);
        int fire_aspect = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.FIRE_ASPECT, sourceentity.getMainHandItem(), sourceentity);
        // Vulnerability sums over every armor piece as percentage times level: with a percentage
        // of 0.1, two level-2 pieces give 0.4.
        for (ItemStack armorPiece : entity.getArmorSlots()) {
            if (armorPiece.isEmpty() || armorPiece == null)
                continue;
            vulnerability_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.VULNERABILITY, armorPiece, sourceentity);
            if (vulnerability_lvl > 0) {
                vulnerability += (float) VULNERABILITY_PERCENTAGE * vulnerability_lvl;
            }
        }
        Random random = new Random();
        if (enve_lvl > 0) {
            // Both effects last 60 ticks with amplifier level minus 1, so level 1 gives amplifier
            // 0. They are applied even if the hit is canceled further down.
            entity.addEffect(new MobEffectInstance(MobEffects.POISON, 60, (int) enve_lvl - 1));
            entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 60, (int) enve_lvl - 1));
        }
        // The chance is level times PURGE_CHANCE: with 0.1, level 3 triggers on 30% of hits. A
        // product of 1 or more always triggers.
        if(purgelvl > 0 && random.nextDouble() <= purgelvl * JLMEConfiguration.PURGE_CHANCE.get()) {
            Collection<MobEffectInstance> activeEffects = entity.getActiveEffects();
            List<MobEffectInstance> positiveEffects = new ArrayList<>();
            for (MobEffectInstance effect : activeEffects) {
                if (effect.getEffect().value().isBeneficial()) {
                    positiveEffects.add(effect);
                }
            }
            if (!positiveEffects.isEmpty()) {
                // One beneficial effect is removed at random. The 0.5-per-level bonus is added
                // only when one was actually removed.
                MobEffectInstance effectToRemove = positiveEffects.get(random.nextInt(positiveEffects.size()));
                entity.removeEffect(effectToRemove.getEffect());
                bonusdamage += 0.5 * purgelvl;
            }
        }
        if (viperlvl > 0) {
            // This check runs after Envenomed, so when those effects took hold on this hit, a
            // weapon with both enchantments gets the Viper bonus on the first hit.
            if (entity.hasEffect(MobEffects.POISON)) {
                bonusdamage = bonusdamage + JLMEConfiguration.VIPER_POISON_BASE.get() + JLMEConfiguration.VIPER_POISON_LEVEL.get() * viperlvl;
            }
            if (entity.hasEffect(MobEffects.WITHER)) {
                bonusdamage = bonusdamage + JLMEConfiguration.VIPER_WITHER_BASE.get() + JLMEConfiguration.VIPER_WITHER_LEVEL.get() * viperlvl;
            }
        }
        if(vulnerability > 0) {
            // Vulnerability scales base plus bonus so far: amount 10, bonus 2 and vulnerability
            // 0.4 give bonus = 2 + 12 × 0.4 = 6.8, for a total of 16.8.
            bonusdamage = bonusdamage + (bonusdamage + amount) * vulnerability;
        }
        if(giantlvl > 0) {
            // Flat share of the target's max health, not compounded with earlier steps.
            bonusdamage += entity.getMaxHealth() * (JLMEConfiguration.GIANT_DMG.get() + JLMEConfiguration.GIANT_LEVEL_DMG.get() * giantlvl);
        }
        if (executioner > 0) {
            // Scales with missing health, so a target at full health takes nothing extra.
            bonusdamage += (entity.getMaxHealth() - entity.getHealth()) * (JLMEConfiguration.EXECUTIONER_DMG.get() + JLMEConfiguration.EXECUTIONER_LEVEL_DMG.get() * executioner);
        }
        if (ashlvl > 0) {
            // Applies when the target is burning or when the weapon also has Fire Aspect and the
            // target is not fire immune.
            if (entity.isOnFire() || (fire_aspect > 0 && !entity.fireImmune())) {
                bonusdamage = bonusdamage + (bonusdamage + amount) * JLMEConfiguration.ASH_DMG.get() * ashlvl;
            }
        }
        // Double Edge multiplies the running total by DE_DMG: amount 10 and bonus 0 with DE_DMG
        // 0.5 give bonus 5, and the attacker takes 15 × DE_SELF.
        if(doubledge > 0 && !event.getSource().is(DamageTypes.THORNS)) {
            bonusdamage = bonusdamage + (bonusdamage + amount) * JLMEConfiguration.DE_DMG.get();
            // Dealt back as the target's thorns, which skip this branch, and taken before the crit is added.
            sourceentity.hurt(entity.level().damageSources().thorns(entity), ((float) amount + (float) bonusdamage) * (float) DE_SELF);
        }
        if(critical_level > 0) {
            // The chance is level times CRITICAL_CHANCE. Because the multiplier is applied to base
            // plus every earlier bonus, a crit amplifies all of the steps above.
            if(random.nextDouble() <= critical_level * JLMEConfiguration.CRITICAL_CHANCE.get()) {
                bonusdamage += (bonusdamage + amount) * (JLMEConfiguration.CRITICAL_DMG.get() + JLMEConfiguration.CRITICAL_LEVEL_DMG.get() * critical_level);
                // The sound is looked up by id and played only if it is registered. The null
                // player lets every nearby player hear it.
                SoundEvent critSound = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.fromNamespaceAndPath("jlme", "critical_strike"));
                if (critSound != null) {
                    entity.level().playSound(null, BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()), critSound, SoundSource.PLAYERS, 0.25f, 1);
                }
            }
        }
        // Reads the target's chestplate and drains its absorption by the whole total, floored at 0.
        // Absorption that covers the whole total cancels the event.
        if (shielded > 0) {
            // Compared before draining, so the check sees the target's full absorption.
            if (amount + bonusdamage <= entity.getAbsorptionAmount()) {
                cancel = true;
            }
            // The drain also happens when the event is not canceled: absorption 6 against a total
            // of 10 leaves 0 absorption, and the full 10 still reaches health.
            entity.setAbsorptionAmount((float)Math.max(0.0, entity.getAbsorptionAmount() - (amount + bonusdamage)));
        }
        if (cancel) {
            event.setCanceled(cancel);
        }
        // The amount is only rewritten when bonus is positive; the sum is cast to float.
        if (bonusdamage > 0 ) {
            event.setAmount((float) amount + (float) bonusdamage);
        }
    }

    /**
     * HIGHEST priority runs this before AdvProtection, so the damage added back here is then
     * scaled down by Advanced Protection.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void DefenseBypass(LivingDamageEvent.Pre event) {
        if(event == null || event.getEntity() == null || event.getSource().getEntity() == null || !(event.getSource().getEntity() instanceof LivingEntity)) {
            return;
        }
        LivingEntity sourceentity = (LivingEntity) event.getSource().getEntity();
        float lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.PIERCING_CAPABILITIES, sourceentity.getMainHandItem(), sourceentity);
        float magic_piercing = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.MAGIC_PIERCING, sourceentity.getMainHandItem(), sourceentity);
        float arrow_piercing = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.ARROW_PIERCING, sourceentity.getMainHandItem(), sourceentity);
        if (lvl > 0) {
            // Adds back a share of what armor and enchantments removed: reductions of 4 and 2 with
            // PC_PERCENTAGE 0.1 at level 2 add 6 × 0.2 = 1.2.
            float diff = event.getContainer().getReduction(DamageContainer.Reduction.ARMOR) + event.getContainer().getReduction(DamageContainer.Reduction.ENCHANTMENTS);
            event.setNewDamage((float) (event.getNewDamage() + diff * (JLMEConfiguration.PC_PERCENTAGE.get() * lvl)));
        }
        // The level is read from the shooter's main hand, and it only counts when the direct
        // entity is an arrow. Each piercing bonus reads the damage left by the one before, so they
        // stack.
        if(arrow_piercing > 0 && event.getSource().getDirectEntity() instanceof AbstractArrow) {
            float diff = event.getContainer().getReduction(DamageContainer.Reduction.ARMOR) + event.getContainer().getReduction(DamageContainer.Reduction.ENCHANTMENTS);
            event.setNewDamage((float) (event.getNewDamage() + diff * (JLMEConfiguration.AP_PERCENTAGE.get() * arrow_piercing)));
        }
        if(magic_piercing > 0) {
            // Only the enchantment reduction is returned here, at base plus percentage times
            // level.
            float diff = event.getContainer().getReduction(DamageContainer.Reduction.ENCHANTMENTS);
            event.setNewDamage((float) (event.getNewDamage() + diff * (JLMEConfiguration.MAGIC_PIERCING_BASE.get() + JLMEConfiguration.MAGIC_PIERCING_PERCENTAGE.get() * magic_piercing)));
        }
    }
    @SubscribeEvent
    public static void AdvProtection(LivingDamageEvent.Pre event) {
        // Advanced Protection only reduces attacks that come from a living source.
        if(event == null || event.getEntity() == null || !(event.getEntity() instanceof LivingEntity) || !(event.getSource().getEntity() instanceof LivingEntity)) {
            return;
        }
        LivingEntity entity = event.getEntity();
        float points = 0;
        // Each enchanted piece adds 1 + level, and each point cuts 2.5%. Four level-4 pieces give
        // points = 20, which halves the damage. points = 40 reduces it to zero.
        for (ItemStack stack : entity.getArmorSlots()) {
            if (stack == null) {
                continue;
            }
            float lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROTECTION, stack, entity);
            if (lvl > 0) points = points + 1 + lvl;
        }
        if (points > 0) event.setNewDamage(event.getNewDamage() * (1 - (points * 0.025f)));
    }
    /**
     * LOWEST priority runs this after the other post-damage listeners. The heal is final damage
     * times LIFESTEAL_STEAL times level: 8 damage, 0.05 and level 2 heal 0.8.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void LastModification(LivingDamageEvent.Post event) {
        if (event == null || event.getEntity() == null || !(event.getSource().getEntity() instanceof LivingEntity)) {
            return;
        }
        LivingEntity sourceentity = (LivingEntity) event.getSource().getEntity();
        double life_lvl = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.LIFESTEAL, sourceentity.getMainHandItem(), sourceentity);
        if (life_lvl > 0) {
            sourceentity.heal((float)(event.getNewDamage() * JLMEConfiguration.LIFESTEAL_STEAL.get() * life_lvl));
        }
    }
    @SubscribeEvent
    public static void onHealEvent(LivingHealEvent event) {
        // Runs for any heal on an entity whose chest piece has Shielded, whatever the heal's
        // cause.
        if(event.isCanceled() || JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.SHIELDED, event.getEntity().getItemBySlot(EquipmentSlot.CHEST), event.getEntity()) <= 0) {
            return;
        }
        int level = JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.SHIELDED, event.getEntity().getItemBySlot(EquipmentSlot.CHEST), event.getEntity());
        float heal = event.getAmount();
        // Only healing past max health counts, and only overflow above 1: at 18 of 20 health, a
        // heal of 4 gives diff 2.
        if (event.getEntity().getHealth() + heal > event.getEntity().getMaxHealth()) {
            float diff = (event.getEntity().getHealth() + heal) - event.getEntity().getMaxHealth();
            if (diff > 1) {
                // The cap is level times SHIELDED_HEALTH plus 4 per Absorption effect level: level
                // 2 with 2.0 gives 4, and Absorption II (amplifier 1) raises it to 12.
                float max = (float)(level * JLMEConfiguration.SHIELDED_HEALTH.get());
                if (event.getEntity().hasEffect(MobEffects.ABSORPTION)) {
                    max = max + (float)(event.getEntity().getEffect(MobEffects.ABSORPTION).getAmplifier() + 1) * 4;
                }
                // Clamping also lowers absorption already above the cap, so absorption of 10 under
                // a cap of 4 drops to 4.
                float absorption = Mth.clamp(event.getEntity().getAbsorptionAmount() + diff, 0.0F, max);
                event.getEntity().setAbsorptionAmount(absorption);
            }
        }
    }

    @SubscribeEvent
    public static void RemoveVanillaCrits(CriticalHitEvent event) {
        // Vanilla crits are turned off for Critical Strike weapons, so the random crit in
        // onEntityAttacked is their only crit.
        if(JlmeModEnchantments.getEnchantmentLevel(JlmeModEnchantments.CRITICAL_STRIKE, event.getEntity().getMainHandItem(), event.getEntity()) > 0) {
            event.setCriticalHit(false);
        }
    }
}
