package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1's Projectile: an entity shot by an owner. */
public class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** getOwner */
    public Entity m_19749_() {
        return getOwner();
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** shoot: moves along (x, y, z) at the given speed (blocks a tick). */
    public void shoot(double x, double y, double z, float speed) {
        double length = Math.sqrt(x * x + y * y + z * z);
        setDeltaMovement(x / length * speed, y / length * speed, z / length * speed);
    }
}
