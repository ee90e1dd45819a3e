/*
 * State record holding one int value alongside its timestamp. copyFrom copies only the value, and
 * it casts, so the source must be an ExpiringLong. withTimestamp returns a new record with the
 * same value.
 */
package unnamed;

public final class ExpiringLong extends StateRecord {
    public int value;

    public ExpiringLong(long timestamp, int value) {
        super(timestamp);
        this.value = value;
    }

    @Override
    public final void copyFrom(StateRecord record) {
        this.value = ((ExpiringLong) record).value;
    }

    @Override
    public final StateRecord withTimestamp(long l) {
        return new ExpiringLong(l, this.value);
    }
}
