/*
 * Singleton that records System.nanoTime() once at class load in startTime; only differences from
 * that reading carry meaning.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MonotonicClock {

    @NotNull
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    public static final long startTime = System.nanoTime();

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
