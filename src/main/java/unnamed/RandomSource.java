/*
 * Hands out a java.util.Random read from a thread-local, so each thread gets its own generator.
 */
package unnamed;

import java.util.Random;

public final class RandomSource extends AbstractPlatformRandom {
    public final RandomThreadLocal threadRandom = new RandomThreadLocal(0);

    public RandomSource() {
        super(0);
    }

    @Override // unnamed.AbstractPlatformRandom
    public final Random random() {
        Random random = this.threadRandom.get();
        random.getClass();
        return random;
    }
}
