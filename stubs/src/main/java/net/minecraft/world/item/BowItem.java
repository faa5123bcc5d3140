package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft 1.20.1's BowItem: a bow. Drawn and let go (releaseUsing), it shoots an arrow
 * whose speed grows with the time drawn (3 blocks a tick at full power), with Power's bonus on the
 * arrow's base damage, and adds it to the level.
 */
public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    public int getUseDuration(ItemStack stack) {
        return 72000;
    }

    /** getPowerForTime: 0 to 1 for the ticks drawn (full after 20). */
    public static float getPowerForTime(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /** Let go after drawing (timeLeft: use ticks left of getUseDuration); shoots the way the shooter faces. */
    public void releaseUsing(ItemStack stack, Level level, LivingEntity shooter, int timeLeft) {
        float power = getPowerForTime(getUseDuration(stack) - timeLeft);
        if (power < 0.1F || level.m_5776_()) {
            return;
        }
        Arrow arrow = new Arrow(level, shooter);
        double yaw = Math.toRadians(shooter.m_146908_());
        arrow.shoot(-Math.sin(yaw), 0.0, Math.cos(yaw), power * 3.0F);
        int powerLevel = stack.getEnchantmentLevel(Enchantments.f_44988_);
        if (powerLevel > 0) {
            arrow.m_36781_(arrow.m_36789_() + powerLevel * 0.5 + 0.5);
        }
        level.addFreshEntity(arrow);
    }
}
