/*
 * Takes attack damage and speed as plain numbers, where the game's sword takes them from a tier.
 */
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Stand-in for Minecraft 1.20.1's SwordItem: a weapon adding attack damage and speed in the main hand. */
public class SwordItem extends Item {
    /**
     * These ids come from name-based UUIDs, so they differ from the fixed modifier UUIDs of the
     * game's Item class.
     */
    static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.nameUUIDFromBytes("stand-in:base_attack_damage".getBytes());
    static final UUID BASE_ATTACK_SPEED_UUID = UUID.nameUUIDFromBytes("stand-in:base_attack_speed".getBytes());

    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(float attackDamage, float attackSpeed, Properties properties) {
        super(properties);
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        return weaponModifiers(slot, attackDamage, attackSpeed);
    }

    static Multimap<Attribute, AttributeModifier> weaponModifiers(EquipmentSlot slot, float damage, float speed) {
        if (slot != EquipmentSlot.MAINHAND) return ImmutableMultimap.of();
        return ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(BASE_ATTACK_DAMAGE_UUID, "Weapon modifier", damage, AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(BASE_ATTACK_SPEED_UUID, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
    }
}
