package unnamed;

/** Settings of the analytics client's automatic session events. */
public final class TrackingConfig {
    /** Sessions shorter than this many milliseconds are not reported. */
    public final long minSessionLength;
    /** Sessions at least this many milliseconds long are not reported. */
    public final long sessionTimeout;
    /** Whether queued messages are flushed when the app goes to the background. */
    public final boolean flushOnBackground;

    public TrackingConfig(long minSessionLength, long sessionTimeout, boolean flushOnBackground) {
        this.minSessionLength = minSessionLength;
        this.sessionTimeout = sessionTimeout;
        this.flushOnBackground = flushOnBackground;
    }
}
