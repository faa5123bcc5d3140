package net.minecraftforge.common;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Minecraft Forge 1.20.1's ForgeHooks: only the members the mod uses. */
public class ForgeHooks {
    /** Posts CriticalHitEvent; returns it when the hit is critical (ALLOW, or a vanilla crit left at DEFAULT), else null. */
    public static CriticalHitEvent getCriticalHit(Player player, Entity target, boolean vanillaCritical, float damageModifier) {
        CriticalHitEvent hitResult = new CriticalHitEvent(player, target, damageModifier, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(hitResult);
        if (hitResult.getResult() == Event.Result.ALLOW
                || (vanillaCritical && hitResult.getResult() == Event.Result.DEFAULT)) {
            return hitResult;
        }
        return null;
    }
}
