/*
 * Immutable ValueHolder around one long, fixed at construction.
 */
package unnamed;

public final class TimeValue implements ValueHolder {
    public final long value;

    public TimeValue(long j) {
        this.value = j;
    }
}
