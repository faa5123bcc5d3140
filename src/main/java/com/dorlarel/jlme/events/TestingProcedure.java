/*
 * Adds enchantment-driven attribute modifiers to item stacks as their attribute modifiers are
 * gathered per equipment slot. JLMEModifier reads four enchantment levels and, for the matching
 * slot, builds a modifier with a fixed UUID. JLMEaddAttributeModifier uses that UUID to drop an
 * earlier modifier with the same id before adding the new one, so repeated events replace rather
 * than stack it.
 */
package com.dorlarel.jlme.events;

import com.google.common.collect.Multimap;
import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;

@Mod.EventBusSubscriber
public class TestingProcedure {
	
	/**
	 * When the attribute already has modifiers, only one with the same id as addedmodifier is
	 * removed and others stay; when it has none, the attribute entry is removed before the add.
	 */
	@SuppressWarnings("null")
	public static void JLMEaddAttributeModifier(ItemAttributeModifierEvent event, Attribute attribute,
			AttributeModifier addedmodifier) {
		Multimap<Attribute, AttributeModifier> multimap = event.getModifiers();
		// The first element is present exactly when the attribute's modifier collection is
		// non-empty.
		Optional<AttributeModifier> optional = multimap.get(attribute).stream().findFirst();
		if (optional.isPresent() == true) {
			AttributeModifier SelectedModifier = null;
			Collection<AttributeModifier> modifiers = multimap.get(attribute);
			for (AttributeModifier modifier : modifiers) {
				if (modifier.getId().equals(addedmodifier.getId())) {
					SelectedModifier = modifier;
					// Stopping at the first id match removes at most one modifier per call.
					break;
				}
			}
			if (SelectedModifier != null) {
				event.removeModifier(attribute, SelectedModifier);
			}

		} else {
			event.removeAttribute(attribute);
		}
		event.addModifier(attribute, addedmodifier);
	}

	@SubscribeEvent
	public static void JLMEModifier(ItemAttributeModifierEvent event) {
		ItemStack item = event.getItemStack();
		double VLVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.VITALITY.get(), item);
		double ALVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.AGILITY.get(), item);
		double SLVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.SWIFTER_SLASHES.get(), item);
		double HLVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.HEAVY_WEIGHT.get(), item);

		// Vitality applies only to the chest slot, adding the configured health per level to max
		// health.
		if (VLVL != 0 && event.getSlotType() == EquipmentSlot.CHEST) {
			UUID Vid = UUID.fromString("14f1441b-fdb8-431b-9d78-dd413ef52ba5");
			JLMEaddAttributeModifier(event, Attributes.MAX_HEALTH, new AttributeModifier(Vid, "Vitality",
					(float) ( JLMEConfiguration.VITALITY_HEALTH.get() * VLVL ),
					AttributeModifier.Operation.ADDITION));
		}

		// Agility applies only to the leggings slot, adding the configured speed per level to
		// movement speed.
		if (ALVL != 0 && event.getSlotType() == EquipmentSlot.LEGS) {
			UUID Aid = UUID.fromString("43424130-3913-425e-a7f2-3cc0c839d115");
			JLMEaddAttributeModifier(event, Attributes.MOVEMENT_SPEED, new AttributeModifier(Aid, "AGILITY",
					(float) ( JLMEConfiguration.AGILITY_SPEED.get() * ALVL ),
					AttributeModifier.Operation.ADDITION));
		}
		// MULTIPLY_BASE scales the base value: a configured 0.1 at level 2 adds 20% of base attack
		// speed.
		if (SLVL != 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
			UUID Sid = UUID.fromString("e1b2a479-469b-4ecf-8af8-ada886310db0");
			JLMEaddAttributeModifier(event, Attributes.ATTACK_SPEED, new AttributeModifier(Sid, "SWIFTER",
					(float) ( JLMEConfiguration.SWIFTER_SLASHES_SPEED.get() * SLVL ),
					AttributeModifier.Operation.MULTIPLY_BASE));
		}
		// Heavy Weight shares ATTACK_SPEED with Swifter Slashes but uses its own UUID, so both
		// modifiers coexist; the -1 turns its configured percentage into a reduction, e.g. 0.1 at
		// level 3 gives -30%.
		if (HLVL != 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
			UUID Hid = UUID.fromString("d5223beb-c460-4c40-a141-f78cdd67afc5");
			JLMEaddAttributeModifier(event, Attributes.ATTACK_SPEED, new AttributeModifier(Hid, "HEAVY",
					(float) ( JLMEConfiguration.HW_PERCENTAGE.get() * HLVL * -1 ),
					AttributeModifier.Operation.MULTIPLY_BASE));
		}
	}
}
