/*
 * Adjusts damage between living entities through Forge event handlers that read enchantment levels
 * from the attacker's main-hand stack and the target's equipment, with most numeric factors taken
 * from JLMEConfiguration. On LivingHurtEvent, DamageIncrease (HIGH priority) adds flat and percent
 * bonuses, special reductions and absorption data to the DamageControl that
 * DamageHandler.getDamageControl returns for the source, and a NORMAL-priority handler scales
 * damage whose source has the f_268549_ tag. On LivingDamageEvent, Forge runs DefenseBypass first
 * (HIGHEST), which reads the reductions and original absorption held in that same DamageControl,
 * then AdvProtection, then LastModification (LOWEST) for lifesteal, thorns and cleaving on the
 * already reduced amount. When JLMEConfiguration.isFirstAidLoaded is set, player targets go
 * through per-slot variants that look only at the slot an AdvancedDamageSource names.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.enchantment.SupremeThornsEnchantment;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeModSounds;
import com.dorlarel.pml.core.DamageControl;
import com.dorlarel.pml.core.PMLDamageTypes;
import com.dorlarel.pml.events.DamageHandler;
import com.dorlarel.pml.util.AdvancedDamageSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ThornsEnchantment;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DamageHandlerEvents {

    /**
     * NORMAL priority, so on the same LivingHurtEvent this runs after DamageIncrease, which is
     * HIGH.
     */
    @SubscribeEvent
    public static void AdvancedFeatherFallingDamage(LivingHurtEvent event) {
        // Only sources carrying the f_268549_ tag are scaled, and an event another handler has
        // already cancelled is left alone.
        if (!event.isCanceled() && event.getSource().m_269533_(DamageTypeTags.f_268549_)) {
            // The level comes from the stack in the target's FEET slot.
            int adv_feather_falling = event.getEntity().m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_FEATHER_FALLING.get());
            if (adv_feather_falling > 0) {
                // Each level removes 16%: level 3 gives 1 - 0.48 = 0.52, so 10 damage becomes 5.2.
                event.setAmount(event.getAmount() * (1.0F - 0.16F * adv_feather_falling));
            }
        }
    }

    /**
     * Main handler for damage increase enchantments.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void DamageIncrease(LivingHurtEvent event) {
        // Everything below, including the target-side natural blocking, advanced protection and
        // Shielded, runs only when the source's m_7639_() is a LivingEntity, so damage without
        // such an entity skips all of it.
        if (!event.isCanceled() && event.getEntity() != null) {
            if (event.getSource().m_7639_() instanceof LivingEntity) {
                LivingEntity entity = event.getEntity();
                LivingEntity sourceentity = (LivingEntity) event.getSource().m_7639_();
                // The attacker's main-hand stack feeds every offensive enchantment; the target's
                // off-hand stack from m_21206_ is used only for natural blocking.
                ItemStack itemstack = sourceentity.m_21205_();
                ItemStack targetoffstack = entity.m_21206_();
                float amount = event.getAmount();
                DamageSource damageSource = event.getSource();
                // Bonuses and reductions are recorded in the controller rather than written into
                // the event amount; each calculateFinalDamage(amount) call below reflects only
                // what was added before it, so the order of these steps changes results.
                DamageControl controller = DamageHandler.getDamageControl(damageSource);
                if (!itemstack.m_41619_() && itemstack != null) {
                    RandomSource random = sourceentity.m_217043_();
                    int enve_lvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.ENVENOMED.get());
                    int purgelvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.PURGE.get());
                    int ashlvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.ASH_DESTROYER.get());
                    int ice_breaker = itemstack.getEnchantmentLevel(JlmeModEnchantments.ice_breaker);
                    int viperlvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.VIPER.get());
                    int giantlvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.GIANT_SLAYER.get());
                    int executioner = itemstack.getEnchantmentLevel(JlmeModEnchantments.EXECUTIONER.get());
                    int cold_aspect = itemstack.getEnchantmentLevel(JlmeModEnchantments.cold_aspect);
                    int adv_cold_aspect = itemstack.getEnchantmentLevel(JlmeModEnchantments.advanced_cold_aspect);
                    int supreme_cold_aspect = itemstack.getEnchantmentLevel(JlmeModEnchantments.supreme_cold_aspect);
                    float doubledge = itemstack.getEnchantmentLevel(JlmeModEnchantments.DOUBLE_EDGE.get());
                    float DE_SELF = JLMEConfiguration.de_self;
                    int critical_level = itemstack.getEnchantmentLevel(JlmeModEnchantments.CRITICAL_STRIKE.get());
                    int crippling = itemstack.getEnchantmentLevel(JlmeModEnchantments.crippling_edge);
                    int merciful = itemstack.getEnchantmentLevel(JlmeModEnchantments.merciful);
                    // Effects and bonuses inside this block apply to melee sources only; Double
                    // Edge after the block applies to any source except those of type f_268440_.
                    if (PMLDamageTypes.isMeleeAttack(damageSource)) {
                        if (enve_lvl > 0) {
                            // Duration is 1200 / 20 = 60 ticks, and the amplifier is level - 1, so
                            // level 1 gives amplifier 0.
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 1200 / 20, enve_lvl - 1));
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 1200 / 20, enve_lvl - 1));
                        }
                        if (crippling > 0) {
                            // Duration grows by 60 ticks per level (level 3 gives 180) while the
                            // amplifier stays 0.
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 1200 / 20 * crippling, 0));
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 1200 / 20 * crippling, 0));
                        }
                        // Only the first nonzero of the three cold levels is applied, checked in
                        // the order cold, advanced, supreme, and only when m_142079_() is true.
                        if (entity.m_142079_()) {
                            if (cold_aspect > 0) {
                                // Level 2 adds 80 to the current m_146888_() value.
                                int frozen = entity.m_146888_() + (40 * cold_aspect);
                                entity.m_146917_(frozen);
                            } else if (adv_cold_aspect > 0) {
                                // Level 1 adds 80 + 40 = 120.
                                int frozen = entity.m_146888_() + 80 + (40 * adv_cold_aspect);
                                entity.m_146917_(frozen);
                            } else if (supreme_cold_aspect > 0) {
                                // Level 1 adds 160 + 40 = 200.
                                int frozen = entity.m_146888_() + 160 + (40 * supreme_cold_aspect);
                                entity.m_146917_(frozen);
                            }
                        }

                        // Purge removes positive effects
                        if (purgelvl > 0 && random.m_188500_() <= JLMEConfiguration.purge_chance * (float) purgelvl) {
                            // The chance is purge_chance times the level, compared with a double
                            // from m_188500_; candidates are the active effects whose m_19544_()
                            // reports m_19486_() as true.
                            Collection<MobEffectInstance> activeEffects = entity.m_21220_();
                            List<MobEffectInstance> positiveEffects = new ArrayList<>();

                            for (MobEffectInstance effect : activeEffects) {
                                if (effect.m_19544_().m_19486_()) {
                                    positiveEffects.add(effect);
                                }
                            }

                            // The bonus is granted only when an effect was actually removed, so a
                            // target with no qualifying effects gains nothing even when the roll
                            // succeeds.
                            if (!positiveEffects.isEmpty()) {
                                // m_188503_(size) yields an index from 0 to size - 1, so one
                                // candidate is chosen uniformly.
                                MobEffectInstance effectToRemove = positiveEffects.get(random.m_188503_(positiveEffects.size()));
                                entity.m_21195_(effectToRemove.m_19544_());
                                // Level 2 adds purge_base + 2 * purge_increase as a base flat
                                // bonus.
                                controller.addBaseFlatBonus(JLMEConfiguration.purge_base + JLMEConfiguration.purge_increase * purgelvl);
                            }
                        }

                        // Envenomed runs earlier in this same call, so a weapon carrying both
                        // Envenomed and Viper already finds f_19614_ and f_19615_ on the first
                        // hit, and both bonuses stack when both effects are present.
                        if (viperlvl > 0) {
                            if (entity.m_21023_(MobEffects.f_19614_)) {
                                controller.addBaseFlatBonus(JLMEConfiguration.viper_poison_base + (JLMEConfiguration.viper_poison_level * (float) viperlvl));
                            }
                            if (entity.m_21023_(MobEffects.f_19615_)) {
                                controller.addBaseFlatBonus(JLMEConfiguration.viper_wither_base + (JLMEConfiguration.viper_wither_level * (float) viperlvl));
                            }
                        }

                        // Works like Viper for the f_19597_ and f_19613_ effects, which Crippling
                        // Edge above applies before this check.
                        if (merciful > 0) {
                            if (entity.m_21023_(MobEffects.f_19597_)) {
                                controller.addBaseFlatBonus(JLMEConfiguration.merciful_slow_base + (JLMEConfiguration.merciful_slow_level * (float) merciful));
                            }
                            if (entity.m_21023_(MobEffects.f_19613_)) {
                                controller.addBaseFlatBonus(JLMEConfiguration.merciful_weak_base + (JLMEConfiguration.merciful_weak_level * (float) merciful));
                            }
                        }

                        if (giantlvl > 0) {
                            // Scales with the target's m_21233_() and is capped at giant_cap;
                            // addFlatBonus is a different controller bucket from the
                            // addBaseFlatBonus used by Purge, Viper and Merciful.
                            controller.addFlatBonus(Math.min(JLMEConfiguration.giant_cap, (entity.m_21233_() * (JLMEConfiguration.giant_dmg + (JLMEConfiguration.giant_level_dmg * (float) giantlvl)))));
                        }

                        if (executioner > 0) {
                            // Based on the gap m_21233_() minus m_21223_(), so a zero gap gives
                            // zero bonus; the result is capped at executioner_cap.
                            controller.addFlatBonus((Math.min(JLMEConfiguration.executioner_cap, (entity.m_21233_() - entity.m_21223_()) * (JLMEConfiguration.executioner_dmg + (JLMEConfiguration.executioner_level_dmg * (float) executioner)))));
                        }

                        // Requires m_6060_() to be true and the target not to have f_19607_.
                        if (ashlvl > 0 && entity.m_6060_() && !entity.m_21023_(MobEffects.f_19607_)) {
                            controller.addPercentBonus(JLMEConfiguration.ash_dmg * (float) ashlvl);
                        }

                        // The flat bonus needs any positive m_146888_(); the percent bonus
                        // additionally needs m_146888_() to exceed m_146891_() plus
                        // ice_breaker_threshold.
                        if (ice_breaker > 0 && entity.m_146888_() > 0) {
                            controller.addBaseFlatBonus(JLMEConfiguration.ice_breaker_flat_bonus * (float) ice_breaker);
                            if (entity.m_146888_() > entity.m_146891_() + JLMEConfiguration.ice_breaker_threshold) {
                                controller.addPercentBonus(JLMEConfiguration.ice_breaker_percent_bonus * (float) ice_breaker);
                                // The sound plays on about 10% of qualifying hits, at volume 0.25
                                // on the target's block position.
                                if (random.m_188501_() <= 0.1F) {
                                    SoundEvent sfx = JlmeModSounds.ICE_BREAKER.get();
                                    if (sfx != null) entity.m_9236_().m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), sfx, SoundSource.PLAYERS, 0.25F, 1F);
                                }
                            }
                        }

                        // Needs PML's critical flag, excludes sweeping hits, and rolls a float
                        // against critical_chance times the level; level 2 with 0.1 per level
                        // triggers 20% of the time.
                        if (critical_level > 0 && PMLDamageTypes.isCritical(damageSource) && !PMLDamageTypes.isSweeping(damageSource) && random.m_188501_() <= JLMEConfiguration.critical_chance * (float) critical_level) {
                            float multiplier = (JLMEConfiguration.critical_dmg + JLMEConfiguration.critical_level_dmg * (float) critical_level);
                            controller.addPercentBonus(multiplier);
                            SoundEvent critSound = JlmeModSounds.CRITICAL_TRIGGER.get();
                            if (critSound != null) entity.m_9236_().m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), critSound, SoundSource.PLAYERS, 0.5F, 1F);
                        }

                    }

                    if (doubledge > 0F && !damageSource.m_276093_(DamageTypes.f_268440_)) {
                        // Double Edge: bonus damage, with part of the final damage dealt back to the attacker
                        controller.addPercentBonus(JLMEConfiguration.de_dmg);
                        // The self damage uses calculateFinalDamage at this point, so it includes
                        // de_dmg and the melee bonuses above but not natural blocking,
                        // vulnerability, advanced protection or Shielded, which come later. The
                        // source is built from the target. A final 10 with de_self 0.25 sends 2.5
                        // to the attacker.
                        sourceentity.m_6469_(entity.m_269291_().m_269374_(entity),
                                controller.calculateFinalDamage(amount) * DE_SELF
                        );
                    }
                }

                // Natural Blocking

                if (!targetoffstack.m_41619_()) {
                    // Read from the target's off-hand, not the attacker's gear.
                    int natural_blocking = targetoffstack.getEnchantmentLevel(JlmeModEnchantments.natural_blocking);
                    if (natural_blocking > 0) {
                        // Blocks a share of the damage computed so far: natural_blocking_base +
                        // natural_blocking_increase * level of it is recorded as a special
                        // reduction.
                        float blocked = controller.calculateFinalDamage(amount) * (JLMEConfiguration.natural_blocking_base + JLMEConfiguration.natural_blocking_increase * natural_blocking);
                        controller.addSpecialReduction(blocked);
                        // Durability cost is (int)(blocked * (1.6 - 0.2 * level)) + 1: blocked 4
                        // at level 2 gives 4.8, truncated to 4, plus 1 = 5. The callback passes
                        // OFFHAND to m_21166_.
                        entity.m_21206_().m_41622_((int) (blocked * (1.6 - 0.2 * natural_blocking)) + 1, entity, (p) -> {
                            p.m_21166_(EquipmentSlot.OFFHAND);
                        });
                    }
                }

                // Advanced protection.
                if (!JLMEConfiguration.isFirstAidLoaded) {
                    // This whole block is skipped when isFirstAidLoaded is set.
                    int vulnerability_lvl = 0;
                    int protection_lvl = 0;
                    // brutal_hits is read from the attacker's main-hand stack; this block sits
                    // outside the non-empty check above, so that stack may be empty here.
                    int brutal_hits = itemstack.getEnchantmentLevel(JlmeModEnchantments.brutal_hits);
                    float vulnerability = 0.0F;
                    float VULNERABILITY_PERCENTAGE = JLMEConfiguration.vulnerability_percentage;
                    float adv_protection = 0f;
                    // vulnerability_lvl and protection_lvl are overwritten for every armor piece. Only
                    // the vulnerability and adv_protection totals carry across pieces.
                    for (EquipmentSlot slot : EquipmentSlot.values()) {
                        // Only slots whose type is ARMOR are inspected.
                        if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                            ItemStack armorPiece = entity.m_6844_(slot);

                            if (!armorPiece.m_41619_()) {
                                vulnerability_lvl = armorPiece.getEnchantmentLevel(JlmeModEnchantments.VULNERABILITY.get());
                                if (vulnerability_lvl > 0) {
                                    vulnerability += VULNERABILITY_PERCENTAGE * (float) vulnerability_lvl;
                                }

                                // Advanced protection levels count only when
                                // advanced_protection_extra is enabled.
                                if (JLMEConfiguration.advanced_protection_extra) {
                                    protection_lvl = armorPiece.getEnchantmentLevel(JlmeModEnchantments.advanced_protection);
                                    if (protection_lvl > 0) {
                                        adv_protection += (float) protection_lvl;
                                    }
                                }

                                if (brutal_hits > 0) {
                                    // Each non-empty armor piece loses (int)(m_41776_() * level *
                                    // brutal_hits_damage): 400 * 2 * 0.01 gives 8.
                                    armorPiece.m_41622_((int) (armorPiece.m_41776_() * brutal_hits * JLMEConfiguration.brutal_hits_damage), entity, (p) -> {
                                        p.m_21166_(slot);
                                    });
                                }
                            }
                        }
                    }
                    if (adv_protection > 0) {
                        // Each summed level removes 1/64: four pieces at level 4 sum to 16, giving
                        // -0.25 as a base percent bonus.
                        controller.addBasePercentBonus(-(adv_protection * ((1.0F / 2.0F) * (1.0F / 32.0F))));
                    }
                    if (vulnerability > 0) {
                        controller.addPercentBonus(vulnerability);
                    }
                }

                // Shielded is read from the CHEST stack and needs that stack to be non-empty.
                if (!entity.m_6844_(EquipmentSlot.CHEST).m_41619_()) {
                    // Shielded
                    int shielded = entity.m_6844_(EquipmentSlot.CHEST).getEnchantmentLevel(JlmeModEnchantments.SHIELDED.get());
                    boolean cancel = false;
                    // totaldmg includes every controller change above, natural blocking and
                    // advanced protection among them.
                    float totaldmg = controller.calculateFinalDamage(amount);
                    if (shielded > 0) {
                        float absorptionpoints = entity.m_6103_();
                        // The event is cancelled only when current absorption covers the whole
                        // computed damage.
                        if (totaldmg <= absorptionpoints) {
                            cancel = true;
                        }
                        // Absorption 6 against 4 damage leaves 2 and cancels; absorption 3 against
                        // 8 damage drops it to 0 without cancelling.
                        entity.m_7911_(Math.max(0, absorptionpoints - totaldmg));
                        // Stores the absorption left after this step so DefenseBypass can work out
                        // how much absorption the hit consumed.
                        controller.setOriginalAbsorption(entity.m_6103_());
                        // The reduction is the full prior absorption, even when the damage was
                        // smaller than it.
                        controller.addSpecialReduction(absorptionpoints);
                    }
                    if (cancel) {
                        // Only ever sets true, so it never undoes a cancellation made by another
                        // handler.
                        event.setCanceled(cancel);
                    }
                }
            }
        }

    }

    /**
     * Defense Bypass enchantment checks.
     * Armor Piercing, Magic Piercing, Arrow Piercing and Piercing Capabilities
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void DefenseBypass(LivingDamageEvent event) {
        // HIGHEST priority puts this before AdvProtection and LastModification on
        // LivingDamageEvent, which Forge fires after LivingHurtEvent, so the reductions recorded
        // in DamageControl are already available.
        if (!event.isCanceled() && event.getEntity() != null) {
            if (event.getSource().m_7639_() != null && event.getSource().m_7639_() instanceof LivingEntity) {
                DamageSource source = event.getSource();
                LivingEntity sourceentity = (LivingEntity) source.m_7639_();
                ItemStack itemstack = sourceentity.m_21205_();
                if (!itemstack.m_41619_() && itemstack != null) {
                    // With no DamageControl for the source, every piercing effect is skipped.
                    DamageControl control = DamageHandler.getDamageControl(source);
                    if (control != null) {
                        float pclvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.PIERCING_CAPABILITIES.get());
                        float arrow_piercing = itemstack.getEnchantmentLevel(JlmeModEnchantments.ARROW_PIERCING.get());
                        float armor_piercing = itemstack.getEnchantmentLevel(JlmeModEnchantments.ARMOR_PIERCING.get());
                        float magic_piercing = itemstack.getEnchantmentLevel(JlmeModEnchantments.MAGIC_PIERCING.get());
                        // The amount of absorption the hit used, as getOriginalAbsorption() minus
                        // the target's current m_6103_().
                        float absorption_diff = control.getOriginalAbsorption() - event.getEntity().m_6103_();
                        float amount = event.getAmount();
                        float modifiedamount = 0.0F;
                        // Armor piercing, magic piercing and Piercing Capabilities need melee;
                        // Arrow Piercing checks the direct entity instead.
                        boolean is_melee = false;

                        if (PMLDamageTypes.isMeleeAttack(source)) {
                            is_melee = true;
                        }

                        if (armor_piercing > 0F && control.getArmorReduction() > 0F) {
                            if (is_melee) {
                                float armor_reduction = control.getArmorReduction();
                                float armorpercentage = JLMEConfiguration.armor_piercing_base + JLMEConfiguration.armor_piercing_percentage * armor_piercing;
                                // An armor reduction of 6 with a 0.3 share adds 1.8 back and
                                // leaves 4.2 stored.
                                modifiedamount += armor_reduction * armorpercentage;
                                // Lowering the stored reduction means later steps, such as
                                // Piercing Capabilities below, read the already reduced value.
                                control.setArmorReduction(armor_reduction * (1.0F - armorpercentage));
                            }
                        }

                        if (magic_piercing > 0F && control.getEnchantmentReduction() > 0F) {
                            if (is_melee) {
                                float magic_reduction = control.getEnchantmentReduction();
                                float magicpercentage = JLMEConfiguration.magic_piercing_base + JLMEConfiguration.magic_piercing_percentage * magic_piercing;
                                // Same scheme as armor piercing, applied to the enchantment
                                // reduction.
                                modifiedamount += magic_reduction * magicpercentage;
                                control.setEnchantmentReduction(magic_reduction * (1.0F - magicpercentage));
                            }
                        }

                        if (pclvl > 0F && control.getOriginalDamage() > 0F) {
                            if (is_melee) {
                                // diff is the part of the original damage missing from the current
                                // amount, not counting absorption used: original 20, amount 12,
                                // absorption used 2 gives 6; with a 0.25 share the amount becomes
                                // 13.5.
                                float diff = control.getOriginalDamage() - amount - absorption_diff;
                                float pcpercentage = JLMEConfiguration.pc_percentage * pclvl;
                                // The stored reductions shrink by the same share, so anything
                                // reading control afterwards sees the lower values.
                                control.setArmorReduction(control.getArmorReduction() * (1F - pcpercentage));
                                control.setEnchantmentReduction(control.getEnchantmentReduction() * (1F - pcpercentage));
                                // Every setAmount in this method starts from the local amount read
                                // at the beginning, so a later setAmount replaces an earlier one
                                // rather than adding to it.
                                event.setAmount(amount + (diff * pcpercentage));
                            }
                        }

                        if (arrow_piercing > 0F && control.getOriginalDamage() > 0F) {
                            // Applies when m_7640_() of the source is an AbstractArrow, whatever
                            // the source type.
                            if (event.getSource().m_7640_() instanceof AbstractArrow) {
                                float diff = control.getOriginalDamage() - amount - absorption_diff;
                                float appercentage = JLMEConfiguration.ap_percentage * arrow_piercing;
                                control.setArmorReduction(control.getArmorReduction() * (1F - appercentage));
                                control.setEnchantmentReduction(control.getEnchantmentReduction() * (1F - appercentage));
                                event.setAmount(amount + (diff * appercentage));
                            }
                        }

                        // Runs last, so when armor or magic piercing added anything, this value
                        // replaces any amount set by the two branches above.
                        if (modifiedamount > 0F) {
                            event.setAmount(amount + modifiedamount);
                        }
                    }
                }
            }
        }
    }

    /**
     * Main handler for reduction enchantments.
     * Supreme Protection, Advanced Projectile Protection, Advanced Blast Protection, Advanced Fire Protection
     */
    @SubscribeEvent
    public static void AdvProtection(LivingDamageEvent event) {
        // Default NORMAL priority places this after DefenseBypass and before LastModification.
        if (!event.isCanceled() && event.getSource() != null) {
            LivingEntity entity = event.getEntity();
            float projectile_lvl = 0;
            float blast_lvl = 0;
            float fire_lvl = 0;
            float supreme_lvl = 0;
            float reduction_factor = 0;
            float dmgreduction = 0;
            float amount = event.getAmount();
            DamageSource damagesource = event.getSource();
            // FirstAid player targets are handled through one equipment slot instead of the whole
            // armor set.
            if (JLMEConfiguration.isFirstAidLoaded && entity instanceof Player player) {
                EquipmentSlot part = EquipmentSlot.HEAD;
                // Only an AdvancedDamageSource names a slot; other sources fall back to HEAD, and
                // a null slot leaves the amount unchanged.
                if (damagesource instanceof AdvancedDamageSource ads) {
                    part = ads.getDamagedSlot();
                }
                if (part != null) {
                    event.setAmount(AdvProtectionFirstAidMod(player, amount, part, damagesource));
                }
            } else {
                // supreme_lvl is overwritten for each stack while the three other levels are
                // summed; null stacks are skipped.
                for (ItemStack stack : entity.m_6168_()) {
                    if (stack != null) {
                        supreme_lvl = stack.getEnchantmentLevel(JlmeModEnchantments.supreme_protection);
                        projectile_lvl += stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROJECTILE_PROTECTION.get());
                        blast_lvl += stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_BLAST_PROTECTION.get());
                        fire_lvl += stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_FIRE_PROTECTION.get());
                        if (supreme_lvl > 0 && damagesource.m_7639_() instanceof LivingEntity) {
                            // Only entities count toward Supreme Protection. Each stack that has
                            // it adds 1 + its level, so two pieces at level 4 give
                            // reduction_factor = 10.
                            reduction_factor = reduction_factor + 1 + supreme_lvl;
                        }
                    }
                }
                // Supreme Protection takes precedence, and only one branch applies. reduction_factor
                // = 10 gives 10 * 0.025 = 25% off. The other types use summed levels: projectile at
                // 8 gives 9 * 0.0375 = 33.75%.
                if (reduction_factor > 0) {
                    dmgreduction += (amount * (reduction_factor * 0.025F));
                } else if (projectile_lvl > 0 && damagesource.m_269533_(DamageTypeTags.f_268524_)) {
                    reduction_factor = 1.0F + projectile_lvl;
                    dmgreduction += amount * (reduction_factor * 0.0375F);
                } else if (blast_lvl > 0 && damagesource.m_269533_(DamageTypeTags.f_268415_)) {
                    reduction_factor = 1.0F + blast_lvl;
                    dmgreduction += amount * (reduction_factor * 0.0375F);
                } else if (fire_lvl > 0 && damagesource.m_269533_(DamageTypeTags.f_268745_)) {
                    reduction_factor = 1.0F + fire_lvl;
                    dmgreduction += amount * (reduction_factor * 0.0375F);
                }
                if (dmgreduction > 0F) {
                    // The result never falls below 0.0001F, even when the reduction factor pushes
                    // the cut past 100% of the amount.
                    event.setAmount(Math.max(amount - dmgreduction, 0.0001F));
                }
            }
        }
    }

    /**
     * Handler for Lifesteal, Thorns and Cleaving
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void LastModification(LivingDamageEvent event) {
        // LOWEST priority, so the amount here already reflects DefenseBypass and AdvProtection.
        if (!event.isCanceled() && event.getSource().m_7639_() instanceof LivingEntity) {
            LivingEntity sourceentity = (LivingEntity) event.getSource().m_7639_();
            ItemStack mainHand = sourceentity.m_21205_();
            DamageSource damageSource = event.getSource();
            // This amount is captured once and is used by both lifesteal and cleaving.
            float amount = event.getAmount();

            // Lifesteal
            int life_lvl = mainHand.getEnchantmentLevel(JlmeModEnchantments.LIFESTEAL.get());
            if (life_lvl > 0) {
                // Passes amount * lifesteal_steal * level to m_5634_: 8 damage at 0.05 per level
                // and level 2 gives 0.8.
                sourceentity.m_5634_(amount * JLMEConfiguration.lifesteal_steal * (float) life_lvl);
            }
            // Thorns
            int adv_thorns = 0;
            int supreme_thorns = 0;
            int burning_thorns = 0;
            int freezing_thorns = 0;
            LivingEntity target = event.getEntity();
            // Thorns rolls use the target's random source, not the attacker's.
            RandomSource random = target.m_217043_();

            // No thorns effect runs for sources of type f_268440_.
            if (!damageSource.m_276093_(DamageTypes.f_268440_)) {
                if (JLMEConfiguration.isFirstAidLoaded && target instanceof Player player) {
                    EquipmentSlot slot = EquipmentSlot.HEAD;
                    if (damageSource instanceof AdvancedDamageSource ads) {
                        slot = ads.getDamagedSlot();
                    }
                    AdvThornsFirstAidMod(player, sourceentity, slot, random, event.getAmount());
                } else {
                    // One eligible stack is picked uniformly; only that stack's levels are used,
                    // so thorns on other pieces do nothing on this hit.
                    List<ItemStack> possible_stacks = getThornsEquipment(target);
                    if (!possible_stacks.isEmpty()) {
                        // Only one effect applies, in the order supreme, advanced, burning,
                        // freezing; a stack that only has ThornsEnchantment passes the filter but
                        // matches none of these four.
                        ItemStack currentstack = possible_stacks.get(random.m_188503_(possible_stacks.size()));
                        supreme_thorns = currentstack.getEnchantmentLevel(JlmeModEnchantments.SUPREME_THORNS.get());
                        if (supreme_thorns > 0) {
                            // Supreme Thorns has no roll: 8 damage at level 3 returns 13, 14 or
                            // 15.
                            sourceentity.m_6469_(target.m_269291_().m_269374_(target), event.getAmount() + 5.0F + (float) random.m_188503_(supreme_thorns));
                            if (currentstack.getEquipmentSlot() != null) {
                                // Each triggered thorns effect costs the stack 2 durability, and
                                // only when getEquipmentSlot() is non-null.
                                currentstack.m_41622_(2, target, (p_45208_) -> {
                                    p_45208_.m_21166_(currentstack.getEquipmentSlot());
                                });
                            }
                        } else {
                            adv_thorns = currentstack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_THORNS.get());
                            if (adv_thorns > 0) {
                                // The chance is 0.45 + 0.05 * level, so level 3 gives 60%; damage
                                // is 5 plus 0 to level - 1.
                                if (random.m_188501_() <= 0.45F + (0.05F * (float) adv_thorns)) {
                                    sourceentity.m_6469_(target.m_269291_().m_269374_(target), 5 + random.m_188503_(adv_thorns));
                                    if (currentstack.getEquipmentSlot() != null) {
                                        currentstack.m_41622_(2, target, (p_45208_) -> {
                                            p_45208_.m_21166_(currentstack.getEquipmentSlot());
                                        });
                                    }
                                }
                            } else {
                                burning_thorns = currentstack.getEnchantmentLevel(JlmeModEnchantments.BURNING_THORNS.get());
                                if (burning_thorns > 0) {
                                    // The chance is 0.15 per level, so level 3 gives 45%; the 1 to
                                    // level damage is multiplied by bt_bonus when the attacker's
                                    // m_6060_() is true.
                                    if (random.m_188501_() <= 0.15F * (float) burning_thorns) {
                                        if (sourceentity.m_6060_()) {
                                            sourceentity.m_6469_(target.m_269291_().m_269374_(target), (1 + random.m_188503_(burning_thorns)) * JLMEConfiguration.bt_bonus);
                                        } else {
                                            sourceentity.m_6469_(target.m_269291_().m_269374_(target), 1 + random.m_188503_(burning_thorns));
                                        }
                                        // m_7311_ receives bt_base + bt_increase * level.
                                        sourceentity.m_7311_(JLMEConfiguration.bt_base + JLMEConfiguration.bt_increase * burning_thorns);
                                        if (currentstack.getEquipmentSlot() != null) {
                                            currentstack.m_41622_(2, target, (p_45208_) -> {
                                                p_45208_.m_21166_(currentstack.getEquipmentSlot());
                                            });
                                        }
                                    }
                                } else {
                                    freezing_thorns = currentstack.getEnchantmentLevel(JlmeModEnchantments.FREEZING_THORNS.get());
                                    if (freezing_thorns > 0) {
                                        // Same chance and damage scheme as Burning Thorns, with
                                        // ft_bonus used when the attacker's m_146888_() is already
                                        // positive.
                                        if (random.m_188501_() <= 0.15F * (float) freezing_thorns) {
                                            if (sourceentity.m_146888_() > 0) {
                                                sourceentity.m_6469_(target.m_269291_().m_269374_(target), (1 + random.m_188503_(freezing_thorns)) * JLMEConfiguration.ft_bonus);
                                            } else {
                                                sourceentity.m_6469_(target.m_269291_().m_269374_(target), 1 + random.m_188503_(freezing_thorns));
                                            }
                                            // Adds ft_base + ft_increase * level to the attacker's
                                            // current m_146888_().
                                            sourceentity.m_146917_(sourceentity.m_146888_() + (JLMEConfiguration.ft_base + JLMEConfiguration.ft_increase * freezing_thorns));
                                            if (currentstack.getEquipmentSlot() != null) {
                                                currentstack.m_41622_(2, target, (p_45208_) -> {
                                                    p_45208_.m_21166_(currentstack.getEquipmentSlot());
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Cleaving
            int cleaving = mainHand.getEnchantmentLevel(JlmeModEnchantments.CLEAVING.get());
            // Runs only when m_5776_() is false for the attacker's level.
            if (cleaving > 0 && !sourceentity.m_9236_().m_5776_()) {
                // Hits dealt by cleaving mark their AdvancedDamageSource as sweeping, so their own
                // LivingDamageEvent fails this check and does not cleave again.
                if (JLMEConfiguration.cleaving_tweak && !PMLDamageTypes.isSweeping(damageSource))
                    onCleavingEnchantment(sourceentity, target, cleaving, amount);
            }
        }
    }

    /**
     * Uses per-level factors of 0.1 and 0.15 on one slot, compared with 0.025 and 0.0375 across
     * the whole set in AdvProtection; only the first matching branch applies.
     */
    private static float AdvProtectionFirstAidMod(Player player, float amount, EquipmentSlot part, DamageSource source) {
        int projectile_lvl = player.m_6844_(part).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROJECTILE_PROTECTION.get());
        int blast_lvl = player.m_6844_(part).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_BLAST_PROTECTION.get());
        int fire_lvl = player.m_6844_(part).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_FIRE_PROTECTION.get());
        float supreme_lvl = player.m_6844_(part).getEnchantmentLevel(JlmeModEnchantments.supreme_protection);
        float reduction_factor = 0;
        float dmgreduction = 0;
        if (supreme_lvl > 0 && source.m_7639_() instanceof LivingEntity) {
            reduction_factor = 1.0F + supreme_lvl;
            // Supreme level 3 gives (1 + 3) * 0.1 = 40% off.
            dmgreduction += amount * (reduction_factor * 0.1F);
        } else if (projectile_lvl > 0 && source.m_269533_(DamageTypeTags.f_268524_)) {
            reduction_factor = 1 + projectile_lvl;
            // Projectile level 5 gives 6 * 0.15 = 90%; level 6 reaches 105%, which the floor below
            // clamps.
            dmgreduction += amount * (reduction_factor * 0.15F);
        } else if (blast_lvl > 0 && source.m_269533_(DamageTypeTags.f_268415_)) {
            reduction_factor = 1 + blast_lvl;
            dmgreduction += amount * (reduction_factor * 0.15F);
        } else if (fire_lvl > 0 && source.m_269533_(DamageTypeTags.f_268745_)) {
            reduction_factor = 1 + fire_lvl;
            dmgreduction += amount * (reduction_factor * 0.15F);
        }
        if (dmgreduction > 0) {
            // The floor here is 0, unlike the 0.0001F used by the whole-set path.
            return Math.max(amount - dmgreduction, 0);
        }
        return amount;
    }

    /**
     * Unlike the non-FirstAid path, all four thorns types are checked independently, so several
     * can fire on one hit, each costing 2 durability; a null slot does nothing.
     */
    private static void AdvThornsFirstAidMod(Player player, LivingEntity attacker, EquipmentSlot slot, RandomSource random, float amount) {
        if (slot != null) {
            ItemStack stack = player.m_6844_(slot);
            int adv_thorns = stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_THORNS.get());
            int supreme_thorns = stack.getEnchantmentLevel(JlmeModEnchantments.SUPREME_THORNS.get());
            int burning_thorns = stack.getEnchantmentLevel(JlmeModEnchantments.BURNING_THORNS.get());
            int freezing_thorns = stack.getEnchantmentLevel(JlmeModEnchantments.FREEZING_THORNS.get());
            if (adv_thorns > 0) {
                // The chance is 0.35 + 0.2 * level, so level 2 gives 75% and level 4 is above 1,
                // which always triggers.
                if (random.m_188501_() <= 0.35F + (0.2F * (float) adv_thorns)) {
                    attacker.m_6469_(player.m_269291_().m_269374_(player), 5 + (float) random.m_188503_(adv_thorns));
                    stack.m_41622_(2, player, (p_45208_) -> {
                        p_45208_.m_21166_(slot);
                    });
                }
            }
            if (burning_thorns > 0) {
                // 0.25 per level, so level 4 always triggers.
                if (random.m_188501_() <= 0.25F * (float) burning_thorns) {
                    if (attacker.m_6060_()) {
                        attacker.m_6469_(player.m_269291_().m_269374_(player), (1 + random.m_188503_(burning_thorns)) * JLMEConfiguration.bt_bonus);
                    } else {
                        attacker.m_6469_(player.m_269291_().m_269374_(player), 1 + random.m_188503_(burning_thorns));
                    }
                    attacker.m_7311_(JLMEConfiguration.bt_base + JLMEConfiguration.bt_increase * burning_thorns);
                    stack.m_41622_(2, player, (p_45208_) -> {
                        p_45208_.m_21166_(slot);
                    });
                }
            }
            if (freezing_thorns > 0) {
                if (random.m_188501_() <= 0.25F * (float) freezing_thorns) {
                    if (attacker.m_146888_() > 0) {
                        attacker.m_6469_(player.m_269291_().m_269374_(player), (1 + random.m_188503_(freezing_thorns)) * JLMEConfiguration.ft_bonus);
                    } else {
                        attacker.m_6469_(player.m_269291_().m_269374_(player), 1 + random.m_188503_(freezing_thorns));
                    }
                    attacker.m_146917_(attacker.m_146888_() + (JLMEConfiguration.ft_base + JLMEConfiguration.ft_increase * freezing_thorns));
                    stack.m_41622_(2, player, (p_45208_) -> {
                        p_45208_.m_21166_(slot);
                    });
                }
            }
            if (supreme_thorns > 0) {
                // No roll: adds 5 plus 0 to level - 1 to the amount passed in.
                attacker.m_6469_(player.m_269291_().m_269374_(player), amount + 5.0F + (float) random.m_188503_(supreme_thorns));
                stack.m_41622_(2, player, (p_45208_) -> {
                    p_45208_.m_21166_(slot);
                });
            }
        }
    }

    /**
     * Deals a share of the hit to other living entities in the box between attacker and target,
     * with knockback, then plays one sound.
     */
    private static void onCleavingEnchantment(LivingEntity source, LivingEntity mainTarget, int level, float amount) {
        AABB area = getAttackAABB(source, mainTarget, 1d);
        // Non-player attackers use 25 as the squared reach limit.
        double entityReachSq = 25d;
        boolean is_player = false;

        if (source instanceof Player player) {
            // Player attackers use their ForgeMod.ENTITY_REACH attribute passed through
            // Mth.m_144952_.
            entityReachSq = Mth.m_144952_(player.m_21133_(ForgeMod.ENTITY_REACH.get()));
            is_player = true;
            player.m_36346_();
        }

        for (LivingEntity livingentity : source.m_9236_().m_45976_(LivingEntity.class, area)) {
            // Skips the attacker, the main target, entities for which m_7307_ is true, and armor
            // stands whose m_31677_() is true, and requires m_20280_ to be below the reach value.
            if (livingentity != source && livingentity != mainTarget && !source.m_7307_(livingentity) && (!(livingentity instanceof ArmorStand) || !((ArmorStand) livingentity).m_31677_()) && source.m_20280_(livingentity) < entityReachSq) {
                // Knockback of 0.4 aimed by the attacker's m_146908_(), converted from degrees to
                // radians with PI / 180.
                livingentity.m_147240_(0.4f, Mth.m_14031_(source.m_146908_() * ((float) Math.PI / 180F)), -Mth.m_14089_(source.m_146908_() * ((float) Math.PI / 180F)));
                // Players get a source from m_269075_, other attackers from m_269333_.
                DamageSource sweepingdmg = is_player ? source.m_269291_().m_269075_((Player) source) : source.m_269291_().m_269333_(source);
                if (sweepingdmg instanceof AdvancedDamageSource ads) {
                    ads.setSweeping(true);
                }
                // 10 damage with cleaving_base 0.25, cleaving_increase 0.1 and level 2 deals 10 *
                // 0.45 = 4.5.
                livingentity.m_6469_(sweepingdmg, amount * (JLMEConfiguration.cleaving_base + (level * JLMEConfiguration.cleaving_increase)));
            }
        }
        // Plays once per cleave, whether or not any entity was hit.
        source.m_9236_().m_5594_(null, BlockPos.m_274561_(source.m_20185_(), source.m_20186_(), source.m_20189_()), SoundEvents.f_12317_, SoundSource.PLAYERS, 1, 1);
    }

    /**
     * Builds a box with corners at the attacker's and target's m_20182_() positions; a size of 0
     * is replaced by 1.
     */
    private static AABB getAttackAABB(LivingEntity attacker, LivingEntity target, double size) {
        Vec3 attackerPos = attacker.m_20182_();
        Vec3 targetPos = target.m_20182_();
        AABB aabb = new AABB(attackerPos, targetPos);
        if (size == 0D) {
            size = 1D;
        }
        // Grows the box by passing size, 0.25 and size to m_82377_.
        return aabb.m_82377_(size, 0.25D, size);
    }

    /**
     * Collects each non-empty stack from m_6168_() carrying an enchantment that is a
     * ThornsEnchantment or SupremeThornsEnchantment; the break adds a stack only once, and the
     * list is empty when none qualify.
     */
    private static List<ItemStack> getThornsEquipment(LivingEntity entity) {
        List<ItemStack> validArmor = new ArrayList<>();

        for (ItemStack stack : entity.m_6168_()) {
            if (!stack.m_41619_()) {
                Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
                for (Enchantment enchantment : enchantments.keySet()) {
                    if (enchantment instanceof ThornsEnchantment || enchantment instanceof SupremeThornsEnchantment) {
                        validArmor.add(stack);
                        break;
                    }
                }
            }
        }

        return validArmor;
    }

}
