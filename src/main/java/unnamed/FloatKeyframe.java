/*
 * Snapshot state record holding one float: assign copies the value from another record of the same
 * type, and create makes a copy tagged with the given snapshot id.
 */
package unnamed;

public final class FloatKeyframe extends StateRecord {
    public float value;

    public FloatKeyframe(float value, long snapshotId) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assign(StateRecord stateRecord) {
        this.value = ((FloatKeyframe) stateRecord).value;
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return new FloatKeyframe(this.value, snapshotId);
    }
}
