/*
 * Holds only seven game registries; Forge's class has many more, such as fluids and menu types.
 */
package net.minecraftforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/** Stand-in for Minecraft Forge 1.20.1's ForgeRegistries: the game registries (same stores as BuiltInRegistries). */
public final class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new MappedRegistry<>(Registries.f_256913_);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new MappedRegistry<>(Registries.ENCHANTMENT);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new MappedRegistry<>(Registries.SOUND_EVENT);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new MappedRegistry<>(Registries.MOB_EFFECT);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new MappedRegistry<>(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new MappedRegistry<>(Registries.ATTRIBUTE);
    public static final IForgeRegistry<Block> BLOCKS = new MappedRegistry<>(Registries.BLOCK);

    private ForgeRegistries() {
    }
}
