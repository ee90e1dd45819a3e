/*
 * Adapts a java.util.Random, supplied by subclasses through random(), to the RandomSource3
 * operations. Each override delegates straight to that instance, so seeding and thread behaviour
 * follow the Random the subclass returns. Both constructors pass 0 to the superclass.
 */
package unnamed;

import java.util.Random;

public abstract class AbstractPlatformRandom extends RandomSource3 {
    public AbstractPlatformRandom() {
        super(0);
    }

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final int nextIntBounded(int i2) {
        return random().nextInt(i2);
    }

    @Override
    public final long nextLong2() {
        return random().nextLong();
    }

    @Override
    public final int nextBits(int k) {
        // upper k bits of a random int; 0 when k is 0
        return (random().nextInt() >>> (32 - k)) & (-k >> 31);
    }

    public abstract Random random();

    public AbstractPlatformRandom(int i) {
        super(0);
    }
}
