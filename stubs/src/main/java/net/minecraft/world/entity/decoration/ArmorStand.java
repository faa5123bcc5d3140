package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1's ArmorStand: a living stand that can wear equipment, or be an invisible marker. */
public class ArmorStand extends LivingEntity {
    private boolean marker;

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) {
        super(type, level);
    }

    /** isMarker */
    public boolean m_31677_() {
        return marker;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }
}
