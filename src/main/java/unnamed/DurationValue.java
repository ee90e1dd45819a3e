/*
 * Immutable value wrapping a single long duration set at construction.
 */
package unnamed;

public final class DurationValue extends ValueBase {
    public final long durationMillis;

    public DurationValue(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
