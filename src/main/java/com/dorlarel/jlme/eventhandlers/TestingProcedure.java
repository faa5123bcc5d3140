/*
 * Every 20 game ticks of a player's level, reads enchantment levels from the player's chest, legs
 * and main-hand stacks and turns each level into an attribute modifier on max health, movement
 * speed or attack speed. Each of the four effects owns one UUID, so a refresh re-applies the same
 * modifier in place, and a missing enchantment removes it. Swifter Slashes and Heavy Weight both
 * act on attack speed under separate UUIDs, so both can apply at once.
 */
package com.dorlarel.jlme.eventhandlers;

import com.dorlarel.jlme.configuration.JLMEConfiguration;
import com.dorlarel.jlme.init.JlmeModEnchantments;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class TestingProcedure {

    /**
     * Drawn at class load, so each run has its own ids; within a run the fixed id is what lets
     * addOrUpdateTransientModifier replace the earlier modifier rather than stack a second one.
     */
    private static UUID SWIFT_UUID= UUID.randomUUID(); //ADD_MULTIPLIED_BASE
    private static UUID HEAVY_UUID= UUID.randomUUID(); //ADD_MULTIPLIED_BASE
    private static UUID VITALITY_UUID = UUID.randomUUID(); //ADD_VALUE
    private static UUID AGILITY_UUID = UUID.randomUUID(); //ADD_VALUE

    /**
     * Handles one player tick event and does nothing outside the every-20-ticks window, so
     * equipping or removing an enchanted item can take up to 20 ticks to take effect.
     */
    @SubscribeEvent
    public static <T> void JLMEModifier(TickEvent.PlayerTickEvent event) {
        Player entity = event.player;
        if (entity.level().getGameTime() % 20 == 0){ // each player's modifiers are refreshed every 20 ticks of its level

            AttributeModifier modifier = null;
            //Vitality
            ItemStack chestplate = entity.getItemBySlot(EquipmentSlot.CHEST);
            // Yields 0 when the chest slot is empty or lacks Vitality, which sends control to the
            // removal branch.
            int VLVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.VITALITY.get(), chestplate);
            if (VLVL > 0){
                // The flat bonus grows linearly with level: a configured 2.0 at level 3 gives max
                // health +6.0.
                double hp = JLMEConfiguration.VITALITY_HEALTH.get() * VLVL;
                modifier = new AttributeModifier(VITALITY_UUID, "Vitality", hp, AttributeModifier.Operation.ADD_VALUE);
                entity.getAttribute(Attributes.MAX_HEALTH).addOrUpdateTransientModifier(modifier);
            }
            else{
                // The lookup guards the removal, so a player who never had the bonus is left
                // untouched.
                if (entity.getAttribute(Attributes.MAX_HEALTH).getModifier(VITALITY_UUID) != null){
                    entity.getAttribute(Attributes.MAX_HEALTH).removeModifier(VITALITY_UUID);
                }
            }
            //Agility
            ItemStack leggings = entity.getItemBySlot(EquipmentSlot.LEGS);
            int ALVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.AGILITY.get(), leggings);
            if (ALVL > 0){
                double speed = JLMEConfiguration.AGILITY_SPEED.get() * ALVL;
                modifier = new AttributeModifier(AGILITY_UUID, "Agility", speed, AttributeModifier.Operation.ADD_VALUE);
                entity.getAttribute(Attributes.MOVEMENT_SPEED).addOrUpdateTransientModifier(modifier);
            }
            else{
                if (entity.getAttribute(Attributes.MOVEMENT_SPEED).getModifier(AGILITY_UUID) != null){
                    entity.getAttribute(Attributes.MOVEMENT_SPEED).removeModifier(AGILITY_UUID);
                }
            }
            //Swifter Slash
            ItemStack mainHandItem = entity.getMainHandItem();
            int SLVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.SWIFTER_SLASHES.get(), mainHandItem);
            if (SLVL > 0){
                double attackSpeedBonus = JLMEConfiguration.SWIFTER_SLASHES_SPEED.get() * SLVL;
                // ADD_MULTIPLIED_BASE scales the attribute's base value: a configured 0.1 at level
                // 2 gives 0.2, so a base attack speed of 4.0 gains 0.8.
                modifier = new AttributeModifier(SWIFT_UUID, "Swifter", attackSpeedBonus, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
                entity.getAttribute(Attributes.ATTACK_SPEED).addOrUpdateTransientModifier(modifier);
            }
            else{
                if (entity.getAttribute(Attributes.ATTACK_SPEED).getModifier(SWIFT_UUID) != null){
                    entity.getAttribute(Attributes.ATTACK_SPEED).removeModifier(SWIFT_UUID);
                }
            }
            //Heavy Weight
            int HLVL = EnchantmentHelper.getItemEnchantmentLevel(JlmeModEnchantments.HEAVY_WEIGHT.get(), mainHandItem);
            if (HLVL > 0){
                // Negated so the same operation lowers attack speed: 0.1 at level 3 gives -0.3,
                // which takes 30% of the base off, on top of any Swifter modifier.
                double attackSpeedremoved = JLMEConfiguration.HW_PERCENTAGE.get() * HLVL * -1;
                modifier = new AttributeModifier(HEAVY_UUID, "Heavy", attackSpeedremoved, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
                entity.getAttribute(Attributes.ATTACK_SPEED).addOrUpdateTransientModifier(modifier);
            }
            else{
                if (entity.getAttribute(Attributes.ATTACK_SPEED).getModifier(HEAVY_UUID) != null){
                    entity.getAttribute(Attributes.ATTACK_SPEED).removeModifier(HEAVY_UUID);
                }
            }
        }

    }
}
