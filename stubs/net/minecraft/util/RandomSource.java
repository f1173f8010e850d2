// Stand-in for Minecraft 1.20.1's RandomSource; create() is backed by java.util.Random, and a run may supply its own.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() { return of(new Random()); }

    static RandomSource of(Random random) {
        return new RandomSource() {
            public double m_188500_() { return random.nextDouble(); }
            public float m_188501_() { return random.nextFloat(); }
            public int m_188503_(int bound) { return random.nextInt(bound); }
        };
    }

    /** nextDouble */
    double m_188500_();

    /** nextFloat */
    float m_188501_();

    /** nextInt(bound) */
    int m_188503_(int bound);
}
