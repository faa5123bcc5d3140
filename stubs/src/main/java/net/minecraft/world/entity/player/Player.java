package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

/**
 * Stand-in for Minecraft 1.20.1's Player: a named living entity whose equipment lives in its
 * inventory, with abilities, experience, a melee attack (damage attribute, enchantment bonus,
 * critical hits through CriticalHitEvent), item tossing (ItemTossEvent) and a tick framed by
 * PlayerTickEvent START and END.
 */
public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private int attackStrengthTicker;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        getAttribute(Attributes.f_22281_).setBaseValue(1.0D);
        getAttribute(Attributes.f_22279_).setBaseValue(0.1D);
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return getInventory();
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.instabuild;
    }

    public boolean isSpectator() {
        return false;
    }

    /** A player whose abilities make it invulnerable (creative) takes no damage. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (abilities.invulnerable) {
            return false;
        }
        return super.hurt(source, amount);
    }

    // ---- equipment in the inventory

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.f_35975_.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack put = stack == null ? ItemStack.EMPTY : stack;
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, put);
            case OFFHAND -> inventory.offhand.set(0, put);
            default -> inventory.f_35975_.set(slot.getIndex(), put);
        }
        detectEquipmentUpdates();
    }

    // ---- experience

    /** Points needed to go from the current level to the next. */
    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void giveExperiencePoints(int points) {
        if (points <= 0) {
            return;
        }
        totalExperience += points;
        experienceProgress += (float) points / getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
        if (experienceLevel == 0) {
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    // ---- attack

    /** resetAttackStrengthTicker */
    public void m_36346_() {
        attackStrengthTicker = 0;
    }

    /**
     * A melee hit: attack damage attribute (times the critical modifier when the hit is critical),
     * plus the weapon's enchantment bonus against the target's creature group, dealt as a player
     * attack; a hit then runs the target's post-hurt and the weapon's post-attack enchantment
     * effects. A player falling (not on ground, climbing or in water) hits a vanilla critical.
     */
    public void attack(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        ItemStack weapon = m_21205_();
        float bonus = target instanceof LivingEntity living ? EnchantmentHelper.m_44833_(weapon, living.m_6336_()) : 0.0F;
        boolean vanillaCritical = f_19789_ > 0.0F && !m_20096_() && !m_6147_() && !m_20069_() && target instanceof LivingEntity;
        CriticalHitEvent critical = ForgeHooks.getCriticalHit(this, target, vanillaCritical, vanillaCritical ? 1.5F : 1.0F);
        if (critical != null) {
            damage *= critical.getDamageModifier();
        }
        damage += bonus;
        int fireAspect = weapon.getEnchantmentLevel(Enchantments.f_44981_);
        boolean setOnFire = false;
        if (target instanceof LivingEntity && fireAspect > 0 && !target.m_6060_()) {
            setOnFire = true;
            target.setSecondsOnFire(1);
        }
        boolean hurt = target.m_6469_(m_269291_().m_269075_(this), damage);
        if (hurt) {
            if (target instanceof LivingEntity living) {
                EnchantmentHelper.doPostHurtEffects(living, this);
                EnchantmentHelper.doPostDamageEffects(this, living);
                if (fireAspect > 0) {
                    target.setSecondsOnFire(fireAspect * 4);
                }
                if (!weapon.isEmpty()) {
                    weapon.m_41622_(1, this, p -> p.m_21166_(EquipmentSlot.MAINHAND));
                }
            }
        } else if (setOnFire) {
            target.clearFire();
        }
        m_36346_();
    }

    // ---- dropping items

    /**
     * Throws the stack into the world as an ItemEntity: ItemTossEvent first; a canceled toss adds
     * nothing and returns null.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.3D, getZ(), stack);
        entity.setPickUpDelay(40);
        if (includeThrowerName) {
            entity.setThrower(getUUID());
        }
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this))) {
            return null;
        }
        level().addFreshEntity(entity);
        return entity;
    }

    /** Drops one (or all) of the selected hotbar stack, as the drop key does. */
    public boolean drop(boolean fullStack) {
        ItemStack selected = inventory.getSelected();
        if (selected.isEmpty()) {
            return false;
        }
        ItemStack thrown = selected.copy();
        int count = fullStack ? selected.getCount() : 1;
        thrown.setCount(count);
        selected.shrink(count);
        if (selected.isEmpty()) {
            inventory.items.set(inventory.selected, ItemStack.EMPTY);
        }
        detectEquipmentUpdates();
        return drop(thrown, true) != null;
    }

    // ---- ticking

    /** PlayerTickEvent START, the living tick, the inventory's tick, picking up items it touches, PlayerTickEvent END. */
    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.tick();
        attackStrengthTicker++;
        inventory.tick();
        if (isAlive()) {
            for (ItemEntity item : level().m_45976_(ItemEntity.class, getBoundingBox().inflate(1.0D, 0.5D, 1.0D))) {
                item.playerTouch(this);
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public String toString() {
        return "Player[" + name + "]";
    }
}
