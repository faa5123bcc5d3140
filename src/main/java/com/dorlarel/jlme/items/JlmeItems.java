/*
 * Registers the three upgrade items under the jlme namespace through one DeferredRegister, each
 * constructed lazily by its supplier with the same stack property.
 */
package com.dorlarel.jlme.items;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JlmeItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "jlme");

    /**
     * The createTemplate methods call get() on these objects, so templates can only be built after
     * this registration has run.
     */
    public static final RegistryObject<Item> ADVANCED_UPGRADE = ITEMS.register("advanced_upgrade", () -> new AdvancedEnchantmentUpgraders(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> SUPREME_UPGRADE = ITEMS.register("supreme_upgrade", () -> new SupremeEnchantmentUpgraders(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> RUNE_UPGRADE = ITEMS.register("rune_upgrade", () -> new RuneEnchantmentUpgraders(new Item.Properties().m_41487_(1)));

}
