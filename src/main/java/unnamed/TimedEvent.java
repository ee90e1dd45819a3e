package unnamed;

/** One recorded event: its type and when it happened (ms). EventBundles.toBundles turns a list of them into bundles. */
public final class TimedEvent {
    public final int eventType;
    public final long timestamp;

    public TimedEvent(int eventType, long timestamp) {
        this.eventType = eventType;
        this.timestamp = timestamp;
    }
}
