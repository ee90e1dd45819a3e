/*
 * Holds samples with a fixed capacity of five and a window start and end that both begin at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class SlidingCounter {
    public final ArrayList samples = new ArrayList<>();
    public final int capacity;
    public long windowStart = 0L;
    public long windowEnd = 0L;

    public SlidingCounter() {
        capacity = 5;
    }
}
