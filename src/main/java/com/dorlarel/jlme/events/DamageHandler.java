/*
 * Changes damage to living entities in two Forge stages, LivingHurtEvent and then
 * LivingDamageEvent, and passes per-hit state between them through static WeakHashMaps keyed by
 * the DamageSource object. On the hurt stage, AdvancedFeatherFallingDamage and DamageIncrease
 * change the amount at normal priority. RegisterInitial runs later at LOW and snapshots the amount
 * and absorption for that source. On the damage stage, DefenseBypass at HIGHEST restores part of
 * what was mitigated by comparing against those snapshots, AdvProtection then reduces the amount,
 * and LastModification at LOWEST uses the final amount and zeroes the snapshot.
 */
package com.dorlarel.jlme.events;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;
import com.dorlarel.jlme.init.JlmeModSounds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

public class DamageHandler {
    // per-hit bookkeeping keyed by damage source, used to work out how much damage was mitigated
    private static WeakHashMap<DamageSource,Float> originalamount = new WeakHashMap<>();
    /**
     * DefenseBypass reads armor and enchantments as amounts to partly restore. RegisterInitial
     * resets both to 0 on every hit it accepts. Weak keys let entries drop once a source is no
     * longer strongly referenced.
     */
    public static WeakHashMap<DamageSource,Float> armor = new WeakHashMap<>();
    public static WeakHashMap<DamageSource,Float> enchantments = new WeakHashMap<>();
    /**
     * Absorption snapshot per source. RegisterInitial fills it only when it is absent, so the
     * drained value that DamageIncrease's shielded branch wrote earlier in the same hurt stage is
     * kept.
     */
    public static WeakHashMap<DamageSource,Float> absorption = new WeakHashMap<>();
    /**
     * Slot per player that AdvProtection reads when firstaid is loaded; only the armor in that
     * slot then counts. Within this class it is only read, never written.
     */
    public static WeakHashMap<Player,EquipmentSlot> FACompat = new WeakHashMap<>();
    /**
     * Overwritten by each hit that RegisterInitial accepts, so it holds only the most recent
     * qualifying source.
     */
    public static DamageSource lastDamageSource;
    private static Random random = new Random();
    /**
     * Turned into a damage-type ResourceKey inside DamageIncrease to recognise sweep hits.
     */
    private static final ResourceLocation SWEEP_DAMAGE_TYPE = new ResourceLocation("jlme", "sweeping_damage");


    /**
     * At LOW priority this runs after the normal-priority hurt handlers. The amount it records
     * therefore already includes DamageIncrease's bonus and the feather-falling cut. Sources whose
     * m_7639_ is not a LivingEntity get no entries here.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void RegisterInitial(LivingHurtEvent event){
        if (event.getEntity() == null || !(event.getSource().m_7639_() instanceof LivingEntity)) return;

        lastDamageSource = event.getSource();

        armor.put(lastDamageSource, 0.0f);
        enchantments.put(lastDamageSource, 0.0f);
        if(absorption.get(event.getSource()) == null){
            absorption.put(lastDamageSource, event.getEntity().m_6103_());
        }
        // DefenseBypass later subtracts the damage-stage amount from this value to find how much
        // was mitigated between the two stages.
        originalamount.put(lastDamageSource, event.getAmount());
    }

    @SubscribeEvent
    public static void AdvancedFeatherFallingDamage(LivingHurtEvent event){
        // Canceled hits, such as ones DamageIncrease fully absorbed, are skipped.
        if (event.isCanceled()) return;
        
        if(event.getSource().m_269533_(DamageTypeTags.f_268549_)){
            int adv_feather_falling = (event.getEntity()).m_6844_(EquipmentSlot.FEET).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_FEATHER_FALLING.get());
            if (adv_feather_falling > 0 ) {
                // Each level removes 16% of the damage. For example, level 3 multiplies by 1 -
                // 0.48 = 0.52, so 10 becomes 5.2.
                event.setAmount((event.getAmount()) * (1-0.16f*adv_feather_falling));
            }
        }
    }

    /**
     * Gathers every bonus into one DamageBonus and applies it to the hurt amount once. Flat
     * amounts and multipliers add into separate base and total stages, so the order of the blocks
     * below does not change the result. Multipliers start at 1 and grow by each added value:
     * adding 0.5 gives ×1.5.
     */
    @SubscribeEvent
    public static void DamageIncrease(LivingHurtEvent event){
        if(event == null || event.getEntity() == null || !(event.getSource().m_7639_() instanceof LivingEntity) || !(event.getEntity() instanceof LivingEntity)){
            return;
        }

        LivingEntity entity = event.getEntity();
        LivingEntity sourceentity = (LivingEntity) event.getSource().m_7639_();
        ItemStack itemstack = sourceentity.m_21205_();

        if (itemstack.m_41619_() || itemstack == null){
            return;
        }

        DamageBonus bonus = new DamageBonus();
        int enve_lvl =  (itemstack).getEnchantmentLevel(JlmeModEnchantments.ENVENOMED.get());
        int purgelvl = (itemstack).getEnchantmentLevel(JlmeModEnchantments.PURGE.get());
        int ashlvl = (itemstack).getEnchantmentLevel(JlmeModEnchantments.ASH_DESTROYER.get());
        int viperlvl = (itemstack).getEnchantmentLevel(JlmeModEnchantments.VIPER.get());
        int giantlvl=  (itemstack).getEnchantmentLevel(JlmeModEnchantments.GIANT_SLAYER.get());
        int executioner =  (itemstack).getEnchantmentLevel(JlmeModEnchantments.EXECUTIONER.get());
        float vulnerability = 0f;
        float doubledge =   (itemstack).getEnchantmentLevel(JlmeModEnchantments.DOUBLE_EDGE.get());
        float amount = event.getAmount();
        int vulnerabilitylvl = 0;

        float VULNERABILITY_PERCENTAGE = JLMEConfiguration.vulnerability_percentage;
        float DE_SELF = JLMEConfiguration.de_self;
        int critical_level = itemstack.getEnchantmentLevel(JlmeModEnchantments.CRITICAL_STRIKE.get());
        int shielded = entity.m_6844_(EquipmentSlot.CHEST).getEnchantmentLevel(JlmeModEnchantments.SHIELDED.get());
        boolean cancel = false;
        float totaldmg = 0f;

        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                ItemStack armorPiece = entity.m_6844_(slot);
                if (!armorPiece.m_41619_()) {
                    // Vulnerability is summed over all armor pieces. With a configured percentage
                    // of 0.1 and level 2 on one piece, the total multiplier gains 0.2.
                    vulnerabilitylvl = (armorPiece).getEnchantmentLevel(JlmeModEnchantments.VULNERABILITY.get());
                    if (vulnerabilitylvl > 0) {
                        vulnerability += VULNERABILITY_PERCENTAGE * vulnerabilitylvl;
                    }
                }
            }
        }

        if(enve_lvl > 0){
            // Level n applies effects f_19614_ and f_19615_ for 60 ticks at amplifier n-1. These
            // are the same effects Viper checks below, so on one weapon they feed Viper from the
            // next hit on.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 60, enve_lvl - 1));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, enve_lvl - 1));
        }

        // The chance grows linearly with level: a configured 0.1 at level 3 succeeds when the roll
        // is at most 0.3. The 0.5-per-level base bonus is added only if an effect was actually
        // removed.
        if(purgelvl > 0 && random.nextDouble() <= JLMEConfiguration.PURGE_CHANCE.get()*purgelvl){
            Collection<MobEffectInstance> activeEffects = entity.m_21220_();

            List<MobEffectInstance> positiveEffects = new ArrayList<>();
            for (MobEffectInstance effect : activeEffects) {
                if (effect.m_19544_().m_19486_()) {
                    positiveEffects.add(effect);
                }
            }
            if (!positiveEffects.isEmpty()) {
                MobEffectInstance effectToRemove = positiveEffects.get(random.nextInt(positiveEffects.size()));
                entity.m_21195_(effectToRemove.m_19544_());
                bonus.addBaseIncrease(0.5f*purgelvl);
            }
        }

        if(viperlvl > 0){
            if(entity.m_21023_(MobEffects.f_19614_)){
                bonus.addBaseIncrease((JLMEConfiguration.viper_poison_base + JLMEConfiguration.viper_poison_level * viperlvl));
            }
            if(entity.m_21023_(MobEffects.f_19615_)){
                bonus.addBaseIncrease((JLMEConfiguration.viper_wither_base + JLMEConfiguration.viper_wither_level * viperlvl));
            }
        }

        if(vulnerability > 0) { bonus.addTotalMultiplier(vulnerability); }
        // The bonus is proportional to the target's m_21233_ and capped. For example, with
        // m_21233_ 40, giant_dmg 0.01, giant_level_dmg 0.01 and level 2, it adds 40 × 0.03 = 1.2
        // unless giant_cap is lower.
        if(giantlvl > 0){ bonus.addTotalIncrease(Math.min(JLMEConfiguration.giant_cap, entity.m_21233_()*(JLMEConfiguration.giant_dmg + (JLMEConfiguration.giant_level_dmg*giantlvl)))); }
        // Uses the gap between m_21233_ and m_21223_. For example, a gap of 30 at a combined rate
        // of 0.05 adds 1.5, capped by executioner_cap.
        if(executioner > 0){ bonus.addTotalIncrease(Math.min(JLMEConfiguration.executioner_cap, ((entity.m_21233_()-entity.m_21223_())*(JLMEConfiguration.executioner_dmg+(JLMEConfiguration.executioner_level_dmg*executioner))))); }
        if(ashlvl > 0){
            // The multiplier applies only while m_6060_ is true for the target and it lacks effect
            // f_19607_.
            if (entity.m_6060_() && (!entity.m_21023_(MobEffects.f_19607_))) {
                bonus.addTotalMultiplier(JLMEConfiguration.ash_dmg*ashlvl);
            }
        }
        if(critical_level > 0){
            // sweep hits never roll a critical strike
            boolean isSweepDamage = event.getSource().m_276093_(ResourceKey.m_135785_(Registries.f_268580_, SWEEP_DAMAGE_TYPE)); 

            // A configured chance of 0.05 at level 2 succeeds on rolls up to 0.1. The multiplier
            // is added to a total stage that starts at 1, so a multiplier of 0.5 makes the hit
            // ×1.5.
            if(!isSweepDamage && random.nextFloat()<=(JLMEConfiguration.CRITICAL_CHANCE.get())*critical_level){
                float multiplier = JLMEConfiguration.critical_dmg + (JLMEConfiguration.critical_level_dmg*critical_level);

                if(sourceentity instanceof Player) {
                    // For player sources, Forge's CriticalHitEvent hook is fired with the computed
                    // multiplier, and whatever damage modifier it returns replaces it. This lets
                    // other listeners change or override the value.
                    CriticalHitEvent hitresult = ForgeHooks.getCriticalHit((Player)sourceentity, entity, false, multiplier);

                    if (hitresult != null) {
                        multiplier = hitresult.getDamageModifier();
                    }
                }

                bonus.addTotalMultiplier(multiplier);
                SoundEvent critSound = JlmeModSounds.CRITICAL_TRIGGER.get();
                if (critSound != null) {
                    entity.m_9236_().m_5594_(null, BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
                            critSound, SoundSource.PLAYERS, 0.25f, 1f);
                }
            }
        }
        if(doubledge > 0){
            bonus.addTotalMultiplier(JLMEConfiguration.de_dmg); 
            // The level only gates this effect and does not scale it. The self-hit uses the fully
            // boosted damage, de_dmg included, times DE_SELF: boosted damage 12 with DE_SELF 0.25
            // hits the source entity for 3. The damage source is built from the target's
            // m_269291_().
            sourceentity.m_6469_(entity.m_269291_().m_269374_(entity), bonus.computeDamage(amount)*DE_SELF);
        }        
        totaldmg = bonus.computeDamage(amount);
        if(shielded > 0){
            // absorption hearts soak the boosted damage first; the hit is cancelled if they cover all of it
            float absorptionpoints = entity.m_6103_();
            // Absorption soaks the boosted damage before the event amount is set. With total 6 and
            // 4 absorption, absorption drops to 0 and 2 goes through. With 8 absorption the hit is
            // canceled and 2 absorption remains.
            if(totaldmg <= absorptionpoints){
                cancel = true;
            }
            entity.m_7911_(Math.max(0,absorptionpoints - totaldmg));
            totaldmg -= absorptionpoints;
            // Storing the drained absorption keeps RegisterInitial from overwriting it, and it
            // makes DefenseBypass measure absorption loss from this point.
            absorption.put(event.getSource(), entity.m_6103_());
        }
        // A zero or negative result leaves the event amount unchanged.
        if(totaldmg > 0){
            event.setAmount(totaldmg);
            originalamount.replace(event.getSource(), totaldmg);
        }
        if(cancel){
            event.setCanceled(cancel);
        }
    }

    /**
     * Runs at HIGHEST on the damage stage, after Forge has applied armor, enchantment and
     * absorption reductions and before AdvProtection. The absorption that dropped since the
     * snapshot is taken out of the mitigated difference, so damage absorption took is not
     * restored.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void DefenseBypass(LivingDamageEvent event){
        boolean canceled = event.isCanceled();
        if(!canceled && event.getEntity() != null && event.getSource().m_7639_() != null && event.getSource().m_7639_() instanceof LivingEntity) {
            LivingEntity sourceentity = (LivingEntity) event.getSource().m_7639_();
            ItemStack itemstack = sourceentity.m_21205_();
            if (!itemstack.m_41619_() && itemstack != null) {
                float pclvl = itemstack.getEnchantmentLevel(JlmeModEnchantments.PIERCING_CAPABILITIES.get());
                float arrow_piercing = itemstack.getEnchantmentLevel(JlmeModEnchantments.ARROW_PIERCING.get());
                float armor_piercing = itemstack.getEnchantmentLevel(JlmeModEnchantments.ARMOR_PIERCING.get());
                float magic_piercing = itemstack.getEnchantmentLevel(JlmeModEnchantments.MAGIC_PIERCING.get());

                float absorption_diff = absorption.get(event.getSource()) != null ? absorption.get(event.getSource()) - event.getEntity().m_6103_():0f;

                if (armor_piercing > 0 && armor.get(event.getSource()) != null && armor.get(event.getSource()) > 0) {
                    // Adds back a share of the stored armor amount: (armor_piercing_base +
                    // armor_piercing_percentage × level) of it.
                    event.setAmount(event.getAmount() + (armor.get(event.getSource()) * (JLMEConfiguration.armor_piercing_base + JLMEConfiguration.armor_piercing_percentage * armor_piercing)));
                }
                if (magic_piercing > 0 && enchantments.get(event.getSource()) != null && enchantments.get(event.getSource()) > 0) {
                    event.setAmount(event.getAmount() + (enchantments.get(event.getSource()) * (JLMEConfiguration.magic_piercing_base + JLMEConfiguration.magic_piercing_percentage * magic_piercing)));
                }
                if (pclvl > 0 && originalamount.get(event.getSource()) != null) {
                    float diff = originalamount.get(event.getSource()) - event.getAmount() - absorption_diff;
                    // Example: original 10, current 6 and absorption dropped by 1 give diff 3.
                    // With pc_percentage 0.1 at level 2, the hit gains 0.6 and becomes 6.6.
                    event.setAmount(event.getAmount() + (diff * ((JLMEConfiguration.pc_percentage) * pclvl)));
                }
                if (arrow_piercing > 0 && originalamount.get(event.getSource()) != null && event.getSource().m_7640_() instanceof AbstractArrow) {
                    // Arrow Piercing works only when m_7640_ is an AbstractArrow. Its diff uses
                    // the amount after the steps above, so each earlier restoration shrinks the
                    // gap this one sees.
                    float diff = originalamount.get(event.getSource()) - event.getAmount() - absorption_diff;
                    event.setAmount(event.getAmount() + (diff * ((JLMEConfiguration.ap_percentage) * arrow_piercing)));
                }

            }
        }
    }

    @SubscribeEvent
    public static void AdvProtection(LivingDamageEvent event) {
        if (!event.isCanceled() && event.getSource() != null) {
            LivingEntity entity = event.getEntity();
            float projectileLevel = 0f;
            float blastLevel = 0f;
            float fireLevel = 0f;
            float protectionLevel;
            float reductionFactor = 0f;
            float dmgreduction = 0;
            float amount = event.getAmount();
            DamageSource damagesource = event.getSource();

            if(ModList.get().isLoaded("firstaid") && entity instanceof Player){
                // with First Aid only the armor piece on the hit body part counts
                if (FACompat.get((Player)entity) != null) {
                    projectileLevel = entity.m_6844_(FACompat.get((Player)entity)).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROJECTILE_PROTECTION.get());
                    blastLevel = entity.m_6844_(FACompat.get((Player)entity)).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_BLAST_PROTECTION.get());
                    fireLevel = entity.m_6844_(FACompat.get((Player)entity)).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_FIRE_PROTECTION.get());
                    protectionLevel = entity.m_6844_(FACompat.get((Player)entity)).getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROTECTION.get());
                    if (protectionLevel > 0 && damagesource.m_7639_() instanceof LivingEntity) {
                        reductionFactor = 1.0f+protectionLevel;
                        // On the firstaid path, each branch takes 10% (general) or 15% (tagged
                        // types) per 1+level. For example, Advanced Protection 2 gives factor 3,
                        // so 10 damage becomes 7. The result is floored at 0.
                        dmgreduction += amount * (reductionFactor*0.10f);
                    } else if (projectileLevel > 0 && damagesource.m_269533_(DamageTypeTags.f_268524_)) {
                        reductionFactor = 1.0f+projectileLevel;
                        dmgreduction += amount * (reductionFactor*0.15f);
                    } else if (blastLevel > 0 && damagesource.m_269533_(DamageTypeTags.f_268415_)) {
                        reductionFactor = 1.0f+blastLevel;
                        dmgreduction += amount * (reductionFactor*0.15f);
                    } else if (fireLevel > 0 && damagesource.m_269533_(DamageTypeTags.f_268745_)) {
                        reductionFactor = 1.0f+fireLevel;
                        dmgreduction += amount * (reductionFactor*0.15f);
                    }
                    if (dmgreduction > 0) {
                        event.setAmount(Math.max((amount - dmgreduction), 0));
                    }
                }
            }else{
                for (ItemStack stack : entity.m_6168_()) {
                    if (stack != null) {
                        protectionLevel = stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROTECTION.get());
                        projectileLevel += stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_PROJECTILE_PROTECTION.get());
                        blastLevel += stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_BLAST_PROTECTION.get());
                        fireLevel += stack.getEnchantmentLevel(JlmeModEnchantments.ADVANCED_FIRE_PROTECTION.get());
                        if (protectionLevel > 0 && damagesource.m_7639_() instanceof LivingEntity) {
                            // Each piece with general protection contributes 1+level. For example,
                            // pieces at levels 1 and 2 give a factor of 5, which removes 12.5%.
                            // This counts only when m_7639_ is a LivingEntity.
                            reductionFactor = reductionFactor+1.0f+protectionLevel;
                        }
                    }
                }
                if (reductionFactor > 0) {
                    dmgreduction += event.getAmount() * (reductionFactor*0.0250f);
                } else if (projectileLevel > 0 && damagesource.m_269533_(DamageTypeTags.f_268524_)) {
                    // The type-specific levels are summed first and get a single +1. Projectile
                    // levels 1 and 2 give factor 4, which removes 15%. They are used only when no
                    // general factor applies.
                    reductionFactor = 1.0f+projectileLevel;
                    dmgreduction += event.getAmount() * (reductionFactor*0.0375f);
                } else if (blastLevel > 0 && damagesource.m_269533_(DamageTypeTags.f_268415_)) {
                    reductionFactor = 1.0f+blastLevel;
                    dmgreduction += event.getAmount() * (reductionFactor*0.0375f);
                } else if (fireLevel > 0 && damagesource.m_269533_(DamageTypeTags.f_268745_)) {
                    reductionFactor = 1.0f+fireLevel;
                    dmgreduction += event.getAmount() * (reductionFactor*0.0375f);
                }
                if (dmgreduction > 0) {
                    // This path floors the amount at 0.0001, whereas the firstaid path floors it
                    // at 0.
                    event.setAmount(Math.max((event.getAmount() - dmgreduction), 0.0001f));
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void LastModification(LivingDamageEvent event){
        if(event != null && event.getEntity() != null && event.getSource().m_7639_() != null && event.getSource().m_7639_() instanceof LivingEntity){
            LivingEntity sourceentity = (LivingEntity) event.getSource().m_7639_();
            double life_lvl =  sourceentity.m_21205_().getEnchantmentLevel(JlmeModEnchantments.LIFESTEAL.get());
            if(life_lvl > 0){
                sourceentity.m_5634_((float) ((event.getAmount()*JLMEConfiguration.lifesteal_steal)*life_lvl));
            }
            // The key is kept but set to 0, so a later replace on the same source object still
            // finds it.
            originalamount.replace(event.getSource(), 0f);
        }
    }
}
