/*
 * A StateRecord that holds a TimedData reference plus read and write indices. copyFrom copies all
 * three fields while holding the shared StateLock. withTimestamp creates a new record that carries
 * over only the data, so the new record's indices start at zero.
 */
package unnamed;

public final class TimedState extends StateRecord {
    public TimedData data;
    public int readIndex;
    public int writeIndex;

    public TimedState(long timestamp, TimedData timedData) {
        super(timestamp);
        this.data = timedData;
    }

    @Override
    public final void copyFrom(StateRecord other) {
        synchronized (StateLock.LOCK) {
            // The cast assumes other is a TimedState; any other record type throws
            // ClassCastException.
            TimedState value = (TimedState) other;
            this.data = value.data;
            this.readIndex = value.readIndex;
            this.writeIndex = value.writeIndex;
        }
    }

    @Override
    public final StateRecord withTimestamp(long timestamp) {
        return new TimedState(timestamp, this.data);
    }
}
