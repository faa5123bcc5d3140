package net.minecraft.util;

import java.util.Random;

/** Stand-in for Minecraft 1.20.1's RandomSource: a random number source (java.util.Random underneath). */
public interface RandomSource {
    static RandomSource create() {
        // Backed by java.util.Random here, while Minecraft's sources are generator classes of its
        // own.
        return new JavaRandom(new Random());
    }

    static RandomSource create(long seed) {
        return new JavaRandom(new Random(seed));
    }

    /** nextFloat: in [0, 1) */
    float m_188501_();

    /** nextInt(bound): in [0, bound) */
    int m_188503_(int bound);

    /** nextDouble */
    default double m_188500_() {
        return nextDouble();
    }

    double nextDouble();

    /** nextGaussian */
    double m_188583_();

    /** nextIntBetweenInclusive: in [min, max] */
    default int m_216339_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }

    /** The java.util.Random-backed source. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public double nextDouble() {
            return random.nextDouble();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
