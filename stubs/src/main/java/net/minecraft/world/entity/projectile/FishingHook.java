package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Stand-in for Minecraft 1.20.1's FishingHook: the bobber in water. Its lure timer counts down to a
 * bite; the lure level of the rod shortens the wait.
 */
public class FishingHook extends Projectile {
    /** timeUntilLured */
    private int f_37090_;
    private final int lureSpeed;
    private boolean biting;

    public FishingHook(EntityType<? extends FishingHook> type, Level level, int lureSpeed) {
        super(type, level);
        this.lureSpeed = lureSpeed;
    }

    public int getTimeUntilLured() {
        return f_37090_;
    }

    public void setTimeUntilLured(int ticks) {
        this.f_37090_ = ticks;
    }

    public boolean isBiting() {
        return biting;
    }

    /** One tick of fishing at the position: the timer counts down to a bite, then a new wait begins. */
    private void catchingFish(BlockPos pos) {
        if (f_37090_ > 0) {
            f_37090_--;
            if (f_37090_ <= 0) {
                biting = true;
            }
        } else {
            biting = false;
            f_37090_ = 100 + m_217043_().m_188503_(500) - lureSpeed * 20 * 5;
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (m_20069_()) {
            catchingFish(m_20183_());
        }
    }
}
