package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;

/** Stand-in for NeoForge's EntityEvent: an event about one entity (compile-only copy target); hands on to the Forge stand-in. */
public class EntityEvent extends net.minecraftforge.event.entity.EntityEvent {
    public EntityEvent(Entity entity) {
        super(entity);
    }
}
