package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Stand-in for Minecraft 1.20.1's Entity: something in a level with a position, a motion, fire and
 * frost ticks, a fall distance, a tick counter and its own random source.
 */
public class Entity {
    private final EntityType<?> type;
    private Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean inWater;
    private boolean removed;
    private int remainingFireTicks;
    private int ticksFrozen;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    /** random: the entity's own random source (replace it to fix the rolls) */
    public RandomSource f_19796_ = RandomSource.create();
    /** fallDistance */
    public float f_19789_;
    /** tickCount */
    public int f_19797_;
    /** hurtMarked: the motion was changed by a hit and must be sent to the client */
    public boolean f_19864_;
    /** invulnerableTime: hit cooldown in ticks (kept equal to invulnerableTime) */
    public int f_19802_;
    /** invulnerableTime, the name the NeoForge-era code uses for f_19802_ */
    public int invulnerableTime;
    private int syncedInvulnerableTime;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /** level */
    public Level m_9236_() {
        return level();
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level().damageSources();
    }

    // ---- position and motion

    /** getX */
    public double m_20185_() {
        return getX();
    }

    /** getY */
    public double m_20186_() {
        return getY();
    }

    /** getZ */
    public double m_20189_() {
        return getZ();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(getX(), getY(), getZ());
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.containing(getX(), getY(), getZ());
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return getDeltaMovement();
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        setDeltaMovement(motion);
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** isInWater */
    public boolean m_20069_() {
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
        if (inWater) {
            clearFire();
        }
    }

    /** The box the entity takes up: its type's width around x and z, its height up from y. */
    public AABB getBoundingBox() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        double dx = getX() - other.getX(), dy = getY() - other.getY(), dz = getZ() - other.getZ();
        return dx * dx + dy * dy + dz * dz;
    }

    /** isAlliedTo: on the same team (the host has no teams) */
    public boolean m_7307_(Entity other) {
        return false;
    }

    // ---- names

    /** getDisplayName */
    public Component m_5446_() {
        return getDisplayName();
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component getName() {
        return Component.m_237115_(type.getDescriptionId());
    }

    // ---- random

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- fire and frost

    /** isOnFire */
    public boolean m_6060_() {
        return isOnFire();
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    /** setRemainingFireTicks */
    public void m_7311_(int ticks) {
        setRemainingFireTicks(ticks);
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /** Sets the entity on fire for the given seconds, unless it burns longer already. */
    public void setSecondsOnFire(int seconds) {
        if (remainingFireTicks < seconds * 20) {
            setRemainingFireTicks(seconds * 20);
        }
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    /** getTicksFrozen */
    public int m_146888_() {
        return ticksFrozen;
    }

    /** setTicksFrozen */
    public void m_146917_(int ticks) {
        this.ticksFrozen = ticks;
    }

    /** getTicksRequiredToFreeze */
    public int m_146891_() {
        return 140;
    }

    /** canFreeze */
    public boolean m_142079_() {
        return true;
    }

    public boolean isFullyFrozen() {
        return m_146888_() >= m_146891_();
    }

    // ---- damage, life

    /** hurt */
    public boolean m_6469_(DamageSource source, float amount) {
        return hurt(source, amount);
    }

    /** A plain entity takes no damage. */
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Removes the entity from its level. */
    public void discard() {
        removed = true;
    }

    /** invulnerableTime as last seen by both names; a write to either name wins over the other. */
    protected void syncInvulnerableTime() {
        if (invulnerableTime != syncedInvulnerableTime) {
            f_19802_ = invulnerableTime;
        } else {
            invulnerableTime = f_19802_;
        }
        syncedInvulnerableTime = f_19802_;
    }

    /** One game tick: counts ticks and burns (1 fire damage each second while on fire). */
    public void tick() {
        f_19797_++;
        syncInvulnerableTime();
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    // ---- capabilities

    /** getCapability: the value attached to the entity under the capability, or empty. */
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        Object value = capabilities.get(capability);
        if (value == null) {
            return LazyOptional.empty();
        }
        @SuppressWarnings("unchecked")
        T cast = (T) value;
        return LazyOptional.of(() -> cast);
    }

    /** Attaches a value under the capability (what AttachCapabilitiesEvent listeners do in the game). */
    public <T> void attachCapability(Capability<T> capability, T value) {
        capabilities.put(capability, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + type + " @ " + x + ", " + y + ", " + z + "]";
    }
}
