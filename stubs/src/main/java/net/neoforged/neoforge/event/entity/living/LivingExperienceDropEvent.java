package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's LivingExperienceDropEvent: the experience a dying entity drops; hands on to the Forge stand-in. */
public class LivingExperienceDropEvent extends net.minecraftforge.event.entity.living.LivingExperienceDropEvent {
    public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int experience) {
        super(entity, attackingPlayer, experience);
    }
}
