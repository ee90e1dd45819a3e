/*
 * Holds a pair of long start and end values that never change. The constructor does not check
 * their order.
 */
package unnamed;

public final class TimeRange {
    public final long end;
    public final long start;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
