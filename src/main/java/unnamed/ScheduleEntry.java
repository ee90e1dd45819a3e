/*
 * Immutable value holding two long bounds, an enabled flag and a RecordMessage. The constructor
 * only assigns them and checks nothing.
 */
package unnamed;

public final class ScheduleEntry {
    public final boolean enabled;
    public final long endMillis;
    public final RecordMessage policy;
    public final long startMillis;

    public ScheduleEntry(long startMillis, long endMillis, boolean enabled, RecordMessage policy) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.enabled = enabled;
        this.policy = policy;
    }
}
