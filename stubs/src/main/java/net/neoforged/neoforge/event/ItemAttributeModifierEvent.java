package net.neoforged.neoforge.event;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

/** Stand-in for NeoForge's ItemAttributeModifierEvent: the attribute modifiers an item gives in one slot; hands on to the Forge stand-in. */
public class ItemAttributeModifierEvent extends net.minecraftforge.event.ItemAttributeModifierEvent {
    public ItemAttributeModifierEvent(ItemStack itemStack, EquipmentSlot slotType, Multimap<Attribute, AttributeModifier> modifiers) {
        super(itemStack, slotType, modifiers);
    }
}
