package unnamed;

import java.util.ArrayList;

/**
 * Orders entries by timestamp alone, ascending; items play no part, so entries with equal
 * timestamps compare as 0.
 */
public final class TimedEntry implements Comparable {

    /**
     * Starts one above Long.MIN_VALUE until it is set.
     */
    public long timestamp = -9223372036854775807L;
    public final ArrayList items = new ArrayList();

    @Override
    public final int compareTo(Object other) {
        TimedEntry entry = (TimedEntry) other;
        return Long.compare(this.timestamp, entry.timestamp);
    }
}
