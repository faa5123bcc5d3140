package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

/** Stand-in for Minecraft 1.20.1's BuiltInRegistries: the vanilla view of the ForgeRegistries stores. */
public final class BuiltInRegistries {
    /** ITEM */
    public static final MappedRegistry<Item> f_257033_ = (MappedRegistry<Item>) ForgeRegistries.ITEMS;
    /** ENCHANTMENT */
    public static final MappedRegistry<Enchantment> f_256876_ = (MappedRegistry<Enchantment>) ForgeRegistries.ENCHANTMENTS;
    /**
     * Here this is the ForgeRegistries store itself, while Minecraft keeps a separate vanilla
     * registry.
     */
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = (MappedRegistry<SoundEvent>) ForgeRegistries.SOUND_EVENTS;

    private BuiltInRegistries() {
    }
}
