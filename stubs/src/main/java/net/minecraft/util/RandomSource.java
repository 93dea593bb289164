// Stands in for the game's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Offers only nextDouble from a seeded java.util.Random, unlike the game's RandomSource, which
 * also has nextInt, nextFloat, nextGaussian and more.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public double nextDouble() {
        return random.nextDouble();
    }
}
