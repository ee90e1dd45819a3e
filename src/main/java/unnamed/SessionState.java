/*
 * Mutable flags for one PrimaryModel; it starts active, with timestamp at Long.MIN_VALUE so any
 * real time compares greater.
 */
package unnamed;

public final class SessionState {

    public boolean dirty;
    public final PrimaryModel source;
    public long timestamp;
    public boolean active;

    public SessionState(PrimaryModel source) {
        this.source = source;
        this.active = true;
        this.timestamp = Long.MIN_VALUE;
    }
}
