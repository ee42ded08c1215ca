// Stand-in for Minecraft's RandomSource: a seeded random number source.
package net.minecraft.util;
import java.util.Random;
public interface RandomSource {
    static RandomSource create() { return create(new Random().nextLong()); }
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int nextInt(int bound) { return random.nextInt(bound); }
            public float nextFloat() { return random.nextFloat(); }
            public double nextDouble() { return random.nextDouble(); }
            public boolean nextBoolean() { return random.nextBoolean(); }
            public double nextGaussian() { return random.nextGaussian(); }
        };
    }
    int nextInt(int bound);
    float nextFloat();
    double nextDouble();
    boolean nextBoolean();
    double nextGaussian();
    default int nextIntBetweenInclusive(int min, int max) { return min + this.nextInt(max - min + 1); }
}
