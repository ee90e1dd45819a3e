/*
 * Measures durations in microseconds and keeps a per-window sample count, minimum and maximum. A
 * timed section is wrapped by start and close, and close records the time since start as one
 * sample; addSample can also be fed durations directly. A window resets after a gap of one second
 * or more between samples, or after 500 samples.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class FrameTimingTracker implements Closeable {
    public static final HashMap registry = new HashMap<>();
    public long lastSampleUs;
    public long maxDurationUs;
    public long minDurationUs;
    public int sampleCount;
    public long windowStartUs;

    public FrameTimingTracker(String str) {
        // Min and max start at the int extremes, so the first sample replaces both.
        this.minDurationUs = 2147483647L;
        this.maxDurationUs = -2147483648L;
    }

    public void start() {
        this.windowStartUs = SystemClock.elapsedRealtimeNanos() / 1000;
    }

    @Override
    public void close() {
        long j = this.windowStartUs;
        // A window start of zero means start was never called, or a later reset in addSample
        // cleared it.
        if (j != 0) {
            recordElapsed(j);
        } else {
            DebugLog.warn("Did you forget to call start()?");
        }
    }

    public void addSample(long j) {
        // Timestamps are elapsedRealtimeNanos divided by 1000, so all times here are in
        // microseconds.
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() / 1000;
        long j2 = this.lastSampleUs;
        // Start a new window when the last sample is at least one second old
        if (j2 != 0 && elapsedRealtimeNanos - j2 >= 1000000) {
            this.windowStartUs = 0L;
            this.sampleCount = 0;
            this.minDurationUs = 2147483647L;
            this.maxDurationUs = -2147483648L;
        }
        this.lastSampleUs = elapsedRealtimeNanos;
        this.sampleCount++;
        this.minDurationUs = Math.min(this.minDurationUs, j);
        this.maxDurationUs = Math.max(this.maxDurationUs, j);
        int i = this.sampleCount;
        // Every 50th sample of a window calls ChainConfig.trace, using the count taken after
        // incrementing.
        if (i % 50 == 0) {
            Locale locale = Locale.US;
            ChainConfig.trace();
        }
        // The 500th sample restarts the window, so counts run 1 to 500. The trace for sample 500
        // fires just before this reset.
        if (i % 500 == 0) {
            this.windowStartUs = 0L;
            this.sampleCount = 0;
            this.minDurationUs = 2147483647L;
            this.maxDurationUs = -2147483648L;
        }
    }

    public void recordElapsed(long j) {
        addSample((SystemClock.elapsedRealtimeNanos() / 1000) - j);
    }
}
