/*
 * Record subtype adding one mutable long timestamp field.
 */
package unnamed;

public final class ElapsedTimeRecord extends RecordBase {
    public long timestamp;
}
