package net.minecraft.util;

/** Stand-in for Minecraft 1.20.1's Mth: small math helpers. */
public final class Mth {
    private Mth() {
    }

    /** sin */
    public static float m_14031_(float value) {
        // Exact Math.sin and Math.cos in this stub; Minecraft's sin and cos read a lookup table
        // and differ slightly.
        return (float) Math.sin(value);
    }

    /** cos */
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }

    /** square */
    public static double m_144952_(double value) {
        return value * value;
    }

    /** clamp */
    public static float m_14036_(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
