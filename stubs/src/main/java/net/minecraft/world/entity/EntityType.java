/*
 * Each kind here carries its own base max health, loot lines and experience range. The game keeps
 * these in attribute suppliers, loot tables and the mob classes instead.
 */
package net.minecraft.world.entity;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Stand-in for Minecraft 1.20.1's EntityType: a kind of entity, registered under its vanilla id, that
 * makes new entities of its kind and holds what the host needs of a kind: size, creature group, max
 * health, fire immunity, and the loot and experience a mob of this kind drops on death.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = register("player",
            new EntityType<>(null, 0.6F, 1.8F, MobType.f_21640_, 20.0, false, 0, 0, List.of()));
    public static final EntityType<Mob> ZOMBIE = register("zombie",
            new EntityType<>(Mob::new, 0.6F, 1.95F, MobType.f_21641_, 20.0, false, 5, 5,
                    List.of(new Drop("rotten_flesh", 0, 2))));
    public static final EntityType<Mob> SKELETON = register("skeleton",
            new EntityType<>(Mob::new, 0.6F, 1.99F, MobType.f_21641_, 20.0, false, 5, 5,
                    List.of(new Drop("arrow", 0, 2), new Drop("bone", 0, 2))));
    public static final EntityType<Mob> SPIDER = register("spider",
            new EntityType<>(Mob::new, 1.4F, 0.9F, MobType.f_21642_, 16.0, false, 5, 5,
                    List.of(new Drop("string", 0, 2), new Drop("spider_eye", 0, 1))));
    public static final EntityType<Mob> COW = register("cow",
            new EntityType<>(Mob::new, 0.9F, 1.4F, MobType.f_21640_, 10.0, false, 1, 3,
                    List.of(new Drop("leather", 0, 2), new Drop("beef", 1, 3))));
    public static final EntityType<ItemEntity> ITEM = register("item",
            new EntityType<>(ItemEntity::new, 0.25F, 0.25F, MobType.f_21640_, 0.0, false, 0, 0, List.of()));
    public static final EntityType<Arrow> ARROW = register("arrow",
            new EntityType<>(Arrow::new, 0.5F, 0.5F, MobType.f_21640_, 0.0, false, 0, 0, List.of()));
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand",
            new EntityType<>(ArmorStand::new, 0.5F, 1.975F, MobType.f_21640_, 20.0, false, 0, 0, List.of()));

    static {
        // These tags hold only the kinds bound here, while the game's tag data lists more mobs for
        // each.
        ForgeRegistries.ENTITY_TYPES.bindTag(EntityTypeTags.SENSITIVE_TO_SMITE, List.of(ZOMBIE, SKELETON));
        ForgeRegistries.ENTITY_TYPES.bindTag(EntityTypeTags.SENSITIVE_TO_BANE_OF_ARTHROPODS, List.of(SPIDER));
    }

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width;
    private final float height;
    private final MobType mobType;
    private final double maxHealth;
    private final boolean fireImmune;
    private final int minExperience;
    private final int maxExperience;
    private final List<Drop> drops;
    private String descriptionId = "entity.unregistered";

    /** One line of a mob's loot: an item id and a count range, widened by looting. */
    public record Drop(String itemId, int min, int max) {
    }

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height, MobType mobType,
                      double maxHealth, boolean fireImmune, int minExperience, int maxExperience, List<Drop> drops) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.mobType = mobType;
        this.maxHealth = maxHealth;
        this.fireImmune = fireImmune;
        this.minExperience = minExperience;
        this.maxExperience = maxExperience;
        this.drops = drops;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType<T> type) {
        type.descriptionId = "entity.minecraft." + name;
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /** A new entity of this kind in the level (not yet added to it); null for kinds not made this way (players). */
    public T create(Level level) {
        return factory == null ? null : factory.apply(this, level);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return ForgeRegistries.ENTITY_TYPES.isInTag(tag, this);
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public MobType getMobType() {
        return mobType;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public int getMinExperience() {
        return minExperience;
    }

    public int getMaxExperience() {
        return maxExperience;
    }

    public List<Drop> getDrops() {
        return drops;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
