package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** Stand-in for NeoForge's EntityJoinLevelEvent: an entity is being added to a level; hands on to the Forge stand-in. */
public class EntityJoinLevelEvent extends net.minecraftforge.event.entity.EntityJoinLevelEvent {
    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity, level);
    }
}
