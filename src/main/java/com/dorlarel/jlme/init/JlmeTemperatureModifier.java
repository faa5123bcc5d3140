/*
 * Cold Sweat world-temperature modifier that shifts the wearer's temperature by the number of
 * heating pieces minus chilling pieces among the m_6168_() stacks.
 */
package com.dorlarel.jlme.init;

import com.momosoftworks.coldsweat.api.temperature.modifier.TempModifier;
import com.momosoftworks.coldsweat.api.util.Temperature;

import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class JlmeTemperatureModifier extends TempModifier {
    protected Function<Double, Double> calculate(LivingEntity entity, Temperature.Trait trait) {
        int heatMultiplier = 0;
        int coldMultiplier = 0;
        for (ItemStack stack : entity.m_6168_()) {
            if (stack.getEnchantmentLevel(JlmeModEnchantments.CHILLING.get()) > 0) {
                coldMultiplier++;
            } else if (stack.getEnchantmentLevel(JlmeModEnchantments.HEATING.get()) > 0) {
                heatMultiplier++;
            }
        }
        int counter = heatMultiplier - coldMultiplier;
        // Example: three Heating pieces and one Chilling piece give a counter of 2, adding 0.2. A
        // piece with both enchantments counts only as Chilling.
        return temp -> temp + (0.1 * counter);
    }
}
