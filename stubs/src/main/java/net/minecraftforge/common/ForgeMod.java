package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Stand-in for Minecraft Forge 1.20.1's ForgeMod: Forge's own attributes the mod names, registered as forge:<name>. */
public class ForgeMod {
    /** How far a player reaches to hit an entity, in blocks (3 by default). */
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach",
            new RangedAttribute("forge.entity_reach", 3.0D, 0.0D, 1024.0D));

    private static RegistryObject<Attribute> attribute(String name, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", name);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
