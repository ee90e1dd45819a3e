package unnamed;

/**
 * An immutable value with four integer or long tags, where -1 means a tag is not set.
 */
public final class StampedValue {
    public final int group;
    public final int priority;
    public final int slot;
    public final long timestamp;
    public final Object value;

    /**
     * Slot, group and priority default to -1, and only the timestamp is given.
     */
    public StampedValue(long value2, Object obj) {
        this(obj, -1, -1, value2, -1);
    }

    public StampedValue(Object value2, long timestamp2, int priority2) {
        this(value2, -1, -1, timestamp2, priority2);
    }

    /**
     * Every tag is -1, so the timestamp is -1 as well.
     */
    public StampedValue(Object obj) {
        this(-1L, obj);
    }

    public StampedValue(Object value2, int slot2, int group2, long timestamp2, int priority2) {
        super();
        this.value = value2;
        this.slot = slot2;
        this.group = group2;
        this.timestamp = timestamp2;
        this.priority = priority2;
    }

    /**
     * Returns the same instance when the new value equals the current one, which spares an
     * allocation. A null current value throws NullPointerException.
     */
    public final StampedValue withValue(Object obj) {
        if (this.value.equals(obj)) {
            return this;
        }
        return new StampedValue(obj, this.slot, this.group, this.timestamp, this.priority);
    }

    /**
     * Slot -1 is the marker for no slot, which the shorter constructors set.
     */
    public final boolean hasSlot() {
        return this.slot != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampedValue)) {
            return false;
        }
        StampedValue stampedValue = (StampedValue) obj;
        if (!this.value.equals(stampedValue.value) || this.slot != stampedValue.slot || this.group != stampedValue.group || this.timestamp != stampedValue.timestamp || this.priority != stampedValue.priority) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Only the low 32 bits of the timestamp count toward the hash. For example, with value
        // hash 0 and every tag -1, the steps give 16337, 506446, 15699825, 486694574 and
        // 2202663413. That last number wraps to -2092303883 in int arithmetic.
        return ((((((((this.value.hashCode() + 527) * 31) + this.slot) * 31) + this.group) * 31) + ((int) this.timestamp)) * 31) + this.priority;
    }
}
