/*
 * Pairs a fixed original snapshot with a replaceable current one, both starting as the same
 * object.
 */
package unnamed;

public final class OriginalAndCurrentHolder {

    public final Snapshot original;

    public Snapshot current;

    public OriginalAndCurrentHolder(Snapshot snapshot) {
        this.original = snapshot;
        this.current = snapshot;
    }
}
