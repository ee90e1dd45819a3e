/*
 * Gives each thread its own Random, created lazily on that thread's first get.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    public RandomThreadLocal() {
    }

    public RandomThreadLocal(int i) {
    }

    @Override // java.lang.ThreadLocal
    public final Random initialValue() {
        return new Random();
    }
}
