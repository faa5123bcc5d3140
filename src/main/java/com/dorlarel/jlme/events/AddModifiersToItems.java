/*
 * Sets attribute modifiers on items from their enchantment levels whenever Forge fires
 * ItemAttributeModifierEvent. JLMEModifier reads six enchantment levels from the stack. For each
 * enchantment that is present and sits in its matching slot, it builds one AttributeModifier sized
 * by JLMEConfiguration. Each modifier goes through JLMEaddAttributeModifier, which first removes a
 * modifier on that attribute carrying the same UUID, so a fixed UUID keeps one effect from
 * stacking. The three swifter variants share one UUID and run in order, so a later one replaces an
 * earlier one.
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
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AddModifiersToItems {
    /**
     * Fixed UUIDs let the helper find and replace the modifier it added for the same effect.
     */
    private static UUID Vid = UUID.fromString("14f1441b-fdb8-431b-9d78-dd413ef52ba5");
    private static UUID Aid = UUID.fromString("43424130-3913-425e-a7f2-3cc0c839d115");
    /**
     * Sid is shared by all three swifter variants below.
     */
    private static UUID Sid = UUID.fromString("e1b2a479-469b-4ecf-8af8-ada886310db0");
    private static UUID Hid = UUID.fromString("d5223beb-c460-4c40-a141-f78cdd67afc5");

    // Replaces an existing modifier with the same UUID, then adds the new one
    public static void JLMEaddAttributeModifier(ItemAttributeModifierEvent event,Attribute attribute, AttributeModifier addedmodifier){
        Multimap<Attribute, AttributeModifier> multimap = event.getModifiers();
        // This only tests whether the attribute already has any modifier; the matching by UUID
        // happens in the loop.
        Optional<AttributeModifier> optional = multimap.get(attribute).stream().findFirst();
        if(optional.isPresent()) {
            AttributeModifier SelectedModifier = null;
            Collection<AttributeModifier> modifiers = multimap.get(attribute);
            for (AttributeModifier modifier : modifiers) {
                // Modifiers are matched by comparing m_22209_ values, and the loop stops at the
                // first match.
                if(modifier.m_22209_().equals(addedmodifier.m_22209_())){
                    SelectedModifier = modifier;
                    break;
                }
            }
            if(SelectedModifier != null){
                // The old entry is removed before the add, so the new value replaces it rather
                // than adding to it.
                event.removeModifier(attribute, SelectedModifier);
            }
        } else {
            event.removeAttribute(attribute);
        }
        // The add runs on every path, whether or not something was removed.
        event.addModifier(attribute, addedmodifier);
    }

    @SubscribeEvent
    public static void JLMEModifier(ItemAttributeModifierEvent event) {
        ItemStack item = event.getItemStack();
        // The levels are held as floats so they multiply the config values directly, and a zero
        // level skips that enchantment's block below.
        float VLVL = EnchantmentHelper.m_44843_(JlmeModEnchantments.VITALITY.get(), item);
        float ALVL = EnchantmentHelper.m_44843_(JlmeModEnchantments.AGILITY.get(), item);
        float SLVL = EnchantmentHelper.m_44843_(JlmeModEnchantments.swifter_slashes, item);
        float ASSLVL = EnchantmentHelper.m_44843_(JlmeModEnchantments.advanced_ss, item);
        float SSSLVL = EnchantmentHelper.m_44843_(JlmeModEnchantments.supreme_ss, item);
        float HLVL = EnchantmentHelper.m_44843_(JlmeModEnchantments.HEAVY_WEIGHT.get(), item);

        // Applies to the chest slot only and uses MULTIPLY_TOTAL; for example, vitality_health of
        // 0.1 at level 3 gives 0.3.
        if (VLVL != 0 && event.getSlotType() == EquipmentSlot.CHEST) {
            JLMEaddAttributeModifier(event,Attributes.f_22276_, new AttributeModifier(Vid, "Vitality", JLMEConfiguration.vitality_health * VLVL, AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        // Applies to the legs slot only and uses ADDITION, so the size is agility_speed times the
        // level.
        if (ALVL != 0 && event.getSlotType() == EquipmentSlot.LEGS) {
            JLMEaddAttributeModifier(event,Attributes.f_22279_, new AttributeModifier(Aid, "AGILITY", JLMEConfiguration.agility_speed * ALVL, AttributeModifier.Operation.ADDITION));
        }
        // All swifter blocks and the heavy block apply only to the main hand, and all target
        // Attributes.f_22283_.
        if (SLVL != 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
            JLMEaddAttributeModifier(event, Attributes.f_22283_, new AttributeModifier(Sid, "SWIFTER", JLMEConfiguration.swifter_slashes_speed * SLVL, AttributeModifier.Operation.MULTIPLY_BASE));

        }
        // Reuses Sid, so on a stack that also has swifter_slashes this call removes that modifier
        // and puts in base + level * advanced_ss_speed.
        if (ASSLVL != 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
            JLMEaddAttributeModifier(event,Attributes.f_22283_, new AttributeModifier(Sid, "SWIFTER", (JLMEConfiguration.advanced_ss_base + (ASSLVL * JLMEConfiguration.advanced_ss_speed)), AttributeModifier.Operation.MULTIPLY_BASE));

        }
        // Comes last among the shared-Sid blocks, so when it is present its value is the one that
        // remains.
        if (SSSLVL != 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
            JLMEaddAttributeModifier(event,Attributes.f_22283_, new AttributeModifier(Sid, "SWIFTER", (JLMEConfiguration.supreme_ss_base + (SSSLVL * JLMEConfiguration.supreme_ss_speed)), AttributeModifier.Operation.MULTIPLY_BASE));

        }

        if (HLVL != 0 && event.getSlotType() == EquipmentSlot.MAINHAND) {
            // Uses its own Hid, so it sits beside any swifter modifier instead of replacing it;
            // the sign is flipped, so hw_percentage of 0.1 at level 2 gives -0.2.
            JLMEaddAttributeModifier(event,Attributes.f_22283_, new AttributeModifier(Hid, "HEAVY", JLMEConfiguration.hw_percentage * HLVL * -1, AttributeModifier.Operation.MULTIPLY_BASE));

        }
    }

}
