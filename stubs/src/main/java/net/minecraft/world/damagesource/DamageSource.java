package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/**
 * Stand-in for Minecraft 1.20.1's DamageSource: a damage type, the entity that dealt the hit directly
 * (an arrow, or the attacker itself) and the entity to credit (the shooter). Equality is identity.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public DamageType type() {
        return type.m_203334_();
    }

    public Holder<DamageType> typeHolder() {
        return type;
    }

    public String getMsgId() {
        return type().msgId();
    }

    /** getEntity: the entity credited with the damage */
    public Entity m_7639_() {
        return getEntity();
    }

    public Entity getEntity() {
        return causingEntity;
    }

    /** getDirectEntity: the entity that hit */
    public Entity m_7640_() {
        return getDirectEntity();
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return is(tag);
    }

    public boolean is(TagKey<DamageType> tag) {
        return type().is(tag);
    }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) {
        return is(key);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type().key().equals(key);
    }

    @Override
    public String toString() {
        return "DamageSource (" + getMsgId() + ")";
    }
}
