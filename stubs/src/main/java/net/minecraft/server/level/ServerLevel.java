package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft 1.20.1's ServerLevel: the server's level (not client side). */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** sendParticles: sends the particles to the players that see them; returns how many players were sent to (none here); the host records them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        for (int i = 0; i < count; i++) sentParticles.add(particle);
        return 0;
    }

    /** Host: every particle sent, one entry per particle. */
    public final List<ParticleOptions> sentParticles = new ArrayList<>();
}
