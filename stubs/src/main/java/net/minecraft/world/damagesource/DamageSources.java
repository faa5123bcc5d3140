package net.minecraft.world.damagesource;

import com.dorlarel.pml.util.AdvancedDamageSource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for Minecraft 1.20.1's DamageSources: makes the damage sources of each vanilla type.
 * Melee attacks are pml's AdvancedDamageSource, as with pml installed.
 */
public class DamageSources {
    /**
     * Each call makes a new source, and sources compare by identity; Minecraft's DamageSources
     * hands out one shared instance for each entity-less type such as fall().
     */
    private DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(DamageTypes.holder(key));
    }

    private DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(DamageTypes.holder(key), direct, causing);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL);
    }

    public DamageSource inFire() {
        return source(DamageTypes.IN_FIRE);
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource lava() {
        return source(DamageTypes.LAVA);
    }

    public DamageSource magic() {
        return source(DamageTypes.MAGIC);
    }

    public DamageSource wither() {
        return source(DamageTypes.WITHER);
    }

    public DamageSource freeze() {
        return source(DamageTypes.FREEZE);
    }

    public DamageSource explosion(Entity direct, Entity causing) {
        // Chooses player_explosion only when the causing entity is a Player; Minecraft chooses it
        // whenever both entities are non-null.
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }

    public DamageSource arrow(Entity arrow, Entity shooter) {
        return source(DamageTypes.ARROW, arrow, shooter);
    }

    /** thorns */
    public DamageSource m_269374_(Entity entity) {
        return thorns(entity);
    }

    /** the hurt entity hits back */
    public DamageSource thorns(Entity entity) {
        return source(DamageTypes.f_268440_, entity, entity);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new AdvancedDamageSource(DamageTypes.holder(DamageTypes.PLAYER_ATTACK), player, player);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new AdvancedDamageSource(DamageTypes.holder(DamageTypes.MOB_ATTACK), mob, mob);
    }
}
