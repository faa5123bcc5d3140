package com.oblivioussp.spartanweaponry.init;

import com.oblivioussp.spartanweaponry.enchantment.RazorsEdgeEnchantment;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Spartan Weaponry's ModEnchantments: registers spartanweaponry:razors_edge when first used (only code that found Spartan loaded touches it). */
public class ModEnchantments {
    public static final Supplier<Enchantment> RAZORS_EDGE = register("razors_edge", new RazorsEdgeEnchantment());

    private static Supplier<Enchantment> register(String name, Enchantment enchantment) {
        ResourceLocation id = new ResourceLocation("spartanweaponry", name);
        if (!ForgeRegistries.ENCHANTMENTS.containsKey(id)) {
            ForgeRegistries.ENCHANTMENTS.register(id, enchantment);
        }
        return () -> ForgeRegistries.ENCHANTMENTS.getValue(id);
    }
}
