/*
 * Mutable holder pairing a count with a timestamp, with public fields and no logic.
 */
package unnamed;

public final class CounterSnapshot {
    public int count;
    public long timestamp;
}
