package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

/** Stand-in for Minecraft 1.21's DataComponents: the component kinds the mod names (CUSTOM_DATA: the stack's tag). */
public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("minecraft:custom_data");
}
