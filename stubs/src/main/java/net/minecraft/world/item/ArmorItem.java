/*
 * Gives its slot only an armour modifier; Minecraft's ArmorItem also adds armour toughness and,
 * for some materials, knockback resistance.
 */
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Stand-in for Minecraft 1.20.1's ArmorItem: armour worn in one slot, adding its defense there. */
public class ArmorItem extends Item {
    private final EquipmentSlot slot;
    private final int defense;

    public ArmorItem(EquipmentSlot slot, int defense, Properties properties) {
        super(properties);
        this.slot = slot;
        this.defense = defense;
    }

    public EquipmentSlot getEquipmentSlot() {
        return slot;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        if (slot != this.slot) return ImmutableMultimap.of();
        UUID id = UUID.nameUUIDFromBytes(("stand-in:armor_" + slot.name()).getBytes());
        return ImmutableMultimap.of(Attributes.ARMOR, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
    }
}
