/*
 * Timeline wrapper whose getPeriod takes each period from the wrapped timeline and rewrites it
 * depending on whether that period's window is live.
 */
package unnamed;

public final class FirstPeriodTimeline extends ForwardingTimeline {
    /**
     * Scratch window reused by every getPeriod call for the liveness check, so no window is
     * allocated per call.
     */
    public final TimelineWindow window;

    public FirstPeriodTimeline(Timeline timeline) {
        super(timeline);
        this.window = new TimelineWindow();
    }

    @Override
    public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Period f = this.timeline.getPeriod(periodIndex, period, setIds);
        if (this.timeline.getWindow(f.windowIndex, this.window, 0L).isLive()) {
            // For a live window, the period is reset from the caller's period fields, with ad data
            // replaced by AdPlaybackInfo.NONE and the final flag set to true.
            f.set(period.id, period.uid, period.windowIndex, period.durationUs, period.positionInWindowUs, AdPlaybackInfo.NONE, true);
        } else {
            // Otherwise only the placeholder flag is set, and every other field stays as the
            // wrapped timeline filled it.
            f.isPlaceholder = true;
        }
        return f;
    }
}
