/*
 * Follows the game's living-entity flow for damage, effects and equipment in a reduced form; the
 * comments below mark where it acts otherwise.
 */
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's LivingEntity: health, absorption, attributes with modifiers (worn
 * items' modifiers applied on equipment changes), status effects, equipment, the hit cooldown, and
 * Forge's damage flow: LivingAttackEvent, hit cooldown, LivingHurtEvent, armour, enchantment
 * protection, absorption, LivingDamageEvent, health, and on death the loot and experience events.
 */
public class LivingEntity extends Entity {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};

    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> appliedModifiers = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    private boolean dead;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private int lastHurtByPlayerTime;
    private InteractionHand usedHand;

    /** hurtTime: ticks left of the hurt animation (kept equal to hurtTime) */
    public int f_20916_;
    /** hurtTime, the name the NeoForge-era code uses for f_20916_ */
    public int hurtTime;
    private int syncedHurtTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        getAttribute(Attributes.f_22276_).setBaseValue(type.getMaxHealth());
        this.health = getMaxHealth();
    }

    // ---- attributes

    /** The entity's instance of the attribute, made with the attribute's default base when first asked. */
    public AttributeInstance getAttribute(Attribute attribute) {
        // Any attribute gets an instance on first use. In the game an entity lacks the attributes
        // its type's supplier does not list, and getAttribute then returns null.
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return getAttribute(attribute).getValue();
    }

    public double getAttributeBaseValue(Attribute attribute) {
        return getAttribute(attribute).getBaseValue();
    }

    /** getMobType */
    public MobType m_6336_() {
        return getType().getMobType();
    }

    // ---- health

    /** getHealth */
    public float m_21223_() {
        return getHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return getMaxHealth();
    }

    public float getMaxHealth() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** getAbsorptionAmount */
    public float m_6103_() {
        return getAbsorptionAmount();
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    /** setAbsorptionAmount */
    public void m_7911_(float amount) {
        setAbsorptionAmount(amount);
    }

    public void setAbsorptionAmount(float amount) {
        this.absorptionAmount = Math.max(0.0F, amount);
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && !isDeadOrDying();
    }

    /** heal */
    public void m_5634_(float amount) {
        heal(amount);
    }

    /** Posts LivingHealEvent; unless canceled, adds the event's amount to a living entity's health. */
    public void heal(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount > 0 && getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    // ---- effects

    /** addEffect */
    public boolean m_7292_(MobEffectInstance instance) {
        return addEffect(instance);
    }

    /** Adds the effect, or lets the present one of the same effect take over a stronger or longer one. */
    public boolean addEffect(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        MobEffectInstance present = activeEffects.get(effect);
        if (present == null) {
            // A copy is stored, where the game stores the instance it was given. No MobEffectEvent
            // is posted, and nothing checks whether the entity can take the effect.
            MobEffectInstance copy = new MobEffectInstance(effect, instance.getDuration(), instance.getAmplifier(),
                    instance.isAmbient(), instance.isVisible());
            activeEffects.put(effect, copy);
            onEffectAdded(copy);
            return true;
        }
        int oldAmplifier = present.getAmplifier();
        if (present.update(instance)) {
            onEffectRemoved(effect, oldAmplifier);
            onEffectAdded(present);
            return true;
        }
        return false;
    }

    private void onEffectAdded(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        effect.addAttributeModifiers(this, instance.getAmplifier());
        if (effect == MobEffects.f_19617_) {
            setAbsorptionAmount(Math.max(getAbsorptionAmount(), 4.0F * (instance.getAmplifier() + 1)));
        }
    }

    private void onEffectRemoved(MobEffect effect, int amplifier) {
        effect.removeAttributeModifiers(this, amplifier);
        if (effect == MobEffects.f_19617_) {
            setAbsorptionAmount(getAbsorptionAmount() - 4.0F * (amplifier + 1));
        }
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return hasEffect(effect);
    }

    public boolean hasEffect(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return getEffect(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return removeEffect(effect);
    }

    public boolean removeEffect(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        onEffectRemoved(effect, removed.getAmplifier());
        return true;
    }

    /** removeEffect as the NeoForge-era code calls it, with a holder of the effect. */
    public boolean removeEffect(Holder<MobEffect> effect) {
        return removeEffect(effect.m_203334_());
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return getActiveEffects();
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    private void tickEffects() {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) != instance) {
                continue;
            }
            if (!instance.tick(this)) {
                activeEffects.remove(instance.m_19544_());
                onEffectRemoved(instance.m_19544_(), instance.getAmplifier());
            }
        }
    }

    // ---- equipment

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return getItemBySlot(slot);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    /** Puts the stack in the slot; worn items' attribute modifiers follow at once. */
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.EMPTY : stack);
        // Modifiers change here at once, where the game only collects equipment changes during its
        // tick; LivingEquipmentChangeEvent is never posted.
        detectEquipmentUpdates();
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return getMainHandItem();
    }

    public ItemStack getMainHandItem() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        setItemInHand(hand, stack);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getArmorSlots: feet, legs, chest, head */
    public Iterable<ItemStack> m_6168_() {
        return getArmorSlots();
    }

    public Iterable<ItemStack> getArmorSlots() {
        List<ItemStack> list = new ArrayList<>(4);
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            list.add(m_6844_(slot));
        }
        return list;
    }

    /** broadcastBreakEvent: the client's item-break sound and particles (nothing to show here). */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** Swaps the attribute modifiers of every slot whose stack changed since the last look. */
    protected void detectEquipmentUpdates() {
        Map<EquipmentSlot, ItemStack> changed = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            if (!sameStack(now, last)) {
                changed.put(slot, now);
            }
        }
        for (EquipmentSlot slot : changed.keySet()) {
            Multimap<Attribute, AttributeModifier> old = appliedModifiers.remove(slot);
            if (old != null) {
                old.forEach((attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.getId()));
            }
        }
        for (Map.Entry<EquipmentSlot, ItemStack> e : changed.entrySet()) {
            ItemStack now = e.getValue();
            lastEquipment.put(e.getKey(), now.copy());
            if (!now.isEmpty()) {
                Multimap<Attribute, AttributeModifier> mods = now.getAttributeModifiers(e.getKey());
                mods.forEach((attribute, modifier) -> getAttribute(attribute).addOrUpdateTransientModifier(modifier));
                appliedModifiers.put(e.getKey(), mods);
            }
        }
        if (!changed.isEmpty() && getHealth() > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.getItem() == b.getItem() && a.getCount() == b.getCount() && Objects.equals(a.getTag(), b.getTag());
    }

    // ---- using an item (shield blocking)

    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
    }

    public void stopUsingItem() {
        usedHand = null;
    }

    public boolean isBlocking() {
        // Any raised shield blocks at once, while the game waits until the item has been used for
        // 5 ticks.
        return usedHand != null && getItemInHand(usedHand).getItem() instanceof ShieldItem;
    }

    /** isDamageSourceBlocked */
    public boolean m_21275_(DamageSource source) {
        return isDamageSourceBlocked(source);
    }

    /** A raised shield blocks hits that come from an entity (melee, projectiles). */
    public boolean isDamageSourceBlocked(DamageSource source) {
        // Neither the hit's direction nor the bypasses-shield tag is checked; the game blocks only
        // hits from in front.
        return isBlocking() && source.m_7640_() != null;
    }

    // ---- movement

    /** onClimbable: on a ladder or vine (the host's levels have none) */
    public boolean m_6147_() {
        return false;
    }

    /** jumpFromGround: 0.42 upward, then LivingJumpEvent (handlers change the motion). */
    public void m_6135_() {
        Vec3 motion = getDeltaMovement();
        // Always 0.42, with no jump boost and no sprint push forward as in the game.
        setDeltaMovement(motion.x, 0.42D, motion.z);
        setOnGround(false);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** knockback: pushed away from (x, z) by strength. */
    public void m_147240_(double strength, double x, double z) {
        // Knockback resistance does not scale the strength, and no LivingKnockBackEvent is posted,
        // unlike the game.
        if (strength <= 0) {
            return;
        }
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-5) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        double nx = x / length * strength, nz = z / length * strength;
        setDeltaMovement(motion.x / 2.0 - nx, m_20096_() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - nz);
        f_19864_ = true;
    }

    /** Landing after a fall: LivingFallEvent, then ceil((distance - 3) * multiplier) damage when above 0. */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        f_19789_ = 0.0F;
        // Jump boost does not lower the damage here, unlike the game.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    // ---- damage

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().m_5776_() || isRemoved() || isDeadOrDying()) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (source.m_269533_(DamageTypeTags.f_268745_) && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        // A blocked hit just returns false: the shield takes no wear, no ShieldBlockEvent is
        // posted and the attacker is not pushed back.
        if (amount > 0 && m_21275_(source)) {
            return false;
        }
        syncInvulnerableTime();
        syncHurtTime();
        // The bypasses-cooldown damage tag is not checked here, unlike the game.
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            float extra = amount - lastHurt;
            lastHurt = amount;
            noteAttacker(source);
            actuallyHurt(source, extra);
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            f_20916_ = 10;
            syncInvulnerableTime();
            syncHurtTime();
            noteAttacker(source);
            actuallyHurt(source, amount);
        }
        // The game also knocks the entity back from its attacker and tries a totem of undying
        // before death; neither happens here.
        if (isDeadOrDying() && !dead) {
            die(source);
        }
        return true;
    }

    private void noteAttacker(DamageSource source) {
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            if (attacker instanceof Player player) {
                lastHurtByPlayer = player;
                lastHurtByPlayerTime = 100;
            }
        }
    }

    /** LivingHurtEvent, armour, enchantment protection, absorption, LivingDamageEvent, then health. */
    protected void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurtEvent)) {
            return;
        }
        amount = hurtEvent.getAmount();
        if (amount <= 0) {
            return;
        }
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        float afterAbsorption = Math.max(amount - getAbsorptionAmount(), 0.0F);
        setAbsorptionAmount(getAbsorptionAmount() - (amount - afterAbsorption));
        LivingDamageEvent damageEvent = new LivingDamageEvent(this, source, afterAbsorption);
        if (MinecraftForge.EVENT_BUS.post(damageEvent)) {
            return;
        }
        float damage = damageEvent.getAmount();
        if (damage != 0.0F) {
            setHealth(getHealth() - damage);
        }
    }

    /** Fall, burning, magic and wither damage go through armour. */
    private static boolean bypassesArmor(DamageSource source) {
        return source.m_276093_(DamageTypes.FALL) || source.m_276093_(DamageTypes.ON_FIRE)
                || source.m_276093_(DamageTypes.MAGIC) || source.m_276093_(DamageTypes.WITHER);
    }

    /** Armour (Attributes.ARMOR) takes 4% per point off the amount, at most 80%; no side effects. */
    public float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (bypassesArmor(source)) {
            return amount;
        }
        double armor = Math.min(20.0, Math.max(0.0, m_21133_(Attributes.ARMOR)));
        // A flat 4% per point, with no toughness and no wear on the armour. The game's formula
        // weakens armour against big hits: 20 armour and 10 damage give 2 here, but 4 in the game
        // with no toughness.
        return (float) (amount * (1.0 - armor / 25.0));
    }

    /** Enchantment protection over the worn armour takes 4% per point off, at most 80%; no side effects. */
    public float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        // The Resistance effect's cut is not applied here, unlike the game.
        int protection = EnchantmentHelper.getDamageProtection(m_6168_(), source);
        if (protection <= 0) {
            return amount;
        }
        return amount * (1.0F - Math.min(20, protection) / 25.0F);
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    /** The entity to credit with this one's death: the last player that hit it, else the last mob. */
    public LivingEntity getKillCredit() {
        return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob;
    }

    /** Death: loot (LootingLevelEvent, LivingDropsEvent) and, for a kill by a player, experience. */
    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        // No LivingDeathEvent is posted, and a mob is discarded at once instead of lying dead
        // through its death animation.
        dead = true;
        if (!level().m_5776_()) {
            dropAllDeathLoot(source);
        }
        if (!(this instanceof Player)) {
            discard();
        }
    }

    protected void dropAllDeathLoot(DamageSource source) {
        int looting = 0;
        if (source.m_7639_() instanceof LivingEntity killer) {
            looting = EnchantmentHelper.getEnchantmentLevel(Enchantments.f_44982_, killer);
        }
        LootingLevelEvent lootingEvent = new LootingLevelEvent(this, source, looting);
        MinecraftForge.EVENT_BUS.post(lootingEvent);
        looting = lootingEvent.getLootingLevel();
        boolean recentlyHit = lastHurtByPlayerTime > 0;

        List<ItemEntity> drops = new ArrayList<>();
        RandomSource random = m_217043_();
        // Loot comes from the type's fixed lines instead of loot tables, and the mob's worn
        // equipment is never dropped.
        for (EntityType.Drop drop : getType().getDrops()) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(drop.itemId()));
            if (item == null) {
                continue;
            }
            int count = drop.min() + random.m_188503_(drop.max() - drop.min() + 1);
            if (looting > 0) {
                count += random.m_188503_(looting + 1);
            }
            if (count > 0) {
                drops.add(new ItemEntity(level(), getX(), getY(), getZ(), new ItemStack(item, count)));
            }
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, looting, recentlyHit))) {
            for (ItemEntity drop : drops) {
                level().addFreshEntity(drop);
            }
        }

        EntityType<?> type = getType();
        if (recentlyHit && lastHurtByPlayer != null && type.getMaxExperience() > 0) {
            int xp = type.getMinExperience() + random.m_188503_(type.getMaxExperience() - type.getMinExperience() + 1);
            LivingExperienceDropEvent xpEvent = new LivingExperienceDropEvent(this, lastHurtByPlayer, xp);
            if (!MinecraftForge.EVENT_BUS.post(xpEvent)) {
                // Experience goes straight to the player instead of falling as orbs.
                lastHurtByPlayer.giveExperiencePoints(xpEvent.getDroppedExperience());
            }
        }
    }

    // ---- ticking

    /** hurtTime as last seen by both names; a write to either name wins over the other. */
    protected void syncHurtTime() {
        if (hurtTime != syncedHurtTime) {
            f_20916_ = hurtTime;
        } else {
            hurtTime = f_20916_;
        }
        syncedHurtTime = f_20916_;
    }

    /** Burning, effects, the hit cooldown and hurt time counting down, frost, equipment changes. */
    @Override
    public void tick() {
        super.tick();
        if (isRemoved()) {
            return;
        }
        syncInvulnerableTime();
        syncHurtTime();
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        syncInvulnerableTime();
        syncHurtTime();
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) {
            lastHurtByPlayer = null;
        }
        tickEffects();
        if (m_146888_() > 0) {
            if (isFullyFrozen() && m_142079_() && f_19797_ % 40 == 0) {
                // Always 1 damage, where the game deals 5 to kinds in the freeze-hurts-extra tag.
                m_6469_(m_269291_().freeze(), 1.0F);
            }
            m_146917_(Math.max(0, m_146888_() - 2));
        }
        detectEquipmentUpdates();
        if (getHealth() > getMaxHealth()) {
            setHealth(getMaxHealth());
        }
    }
}
