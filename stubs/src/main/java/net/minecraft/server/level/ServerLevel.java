package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1's ServerLevel: the server's level (not client side). */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** sendParticles: sends the particles to the players that see them; returns how many were sent to (no clients here). */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        return 0;
    }
}
