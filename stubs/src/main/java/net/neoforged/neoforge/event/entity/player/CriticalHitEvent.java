package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Stand-in for NeoForge's CriticalHitEvent: decides whether a player's hit is critical; hands on to the Forge stand-in (damage modifier 1.5) and adds NeoForge's critical-hit flag. */
public class CriticalHitEvent extends net.minecraftforge.event.entity.player.CriticalHitEvent {
    private boolean criticalHit;

    public CriticalHitEvent(Player player, Entity target, boolean vanillaCritical) {
        super(player, target, 1.5f, vanillaCritical);
        this.criticalHit = vanillaCritical;
    }

    public boolean isCriticalHit() {
        return criticalHit;
    }

    public void setCriticalHit(boolean criticalHit) {
        this.criticalHit = criticalHit;
    }
}
