/*
 * Estimates how fast a value changes per unit of timestamp, clamps each sample into a range that
 * starts at 0, and smooths the result exponentially. setFrameRate sets the top of the range to 1/f
 * and restarts, update feeds in samples, and reset restarts under the current range.
 */
package unnamed;

import android.util.Range;

public final class RateEstimator {
    public double clampedRate;
    public Range frameRateBounds;
    /**
     * These fields hold the last sample, or the sentinel -9223372036854775807 when no sample has
     * been taken since the last restart.
     */
    public long lastApiCallTimestamp;
    public long lastApiCallValue;

    public RateEstimator() {
        Range range = new Range(Double.valueOf(0.0), Double.valueOf(1.0));
        this.frameRateBounds = range;
        this.clampedRate = ((Number)range.getUpper()).doubleValue();
        this.lastApiCallTimestamp = -9223372036854775807L;
        this.lastApiCallValue = -9223372036854775807L;
    }

    public void setFrameRate(float f) {
        Preconditions2.checkArgument(f > 0.0f);
        Range range = new Range(Double.valueOf(0.0), Double.valueOf(1.0d / ((double)f)));
        this.frameRateBounds = range;
        this.clampedRate = ((Number)range.getUpper()).doubleValue();
        this.lastApiCallTimestamp = -9223372036854775807L;
        this.lastApiCallValue = -9223372036854775807L;
    }

    public void update(long timestamp, long value) {
        Preconditions2.checkArgument(timestamp != -9223372036854775807L);
        Preconditions2.checkArgument(value != -9223372036854775807L);
        long lastTimestamp = this.lastApiCallTimestamp;
        // With no previous sample, or a repeated timestamp, the top of the range is used as the
        // rate. After setFrameRate(30), samples (0,0) then (1000,10) give a raw rate of 0.01, so
        // clampedRate becomes about 0.2*0.01 + 0.8*0.0333 = 0.0287.
        double rate = lastTimestamp != -9223372036854775807L && this.lastApiCallValue != -9223372036854775807L && timestamp != lastTimestamp ? ((double)(value - this.lastApiCallValue)) / ((double)(timestamp - lastTimestamp)) : ((Number)this.frameRateBounds.getUpper()).doubleValue();
        // Exponential smoothing of the clamped rate.
        this.clampedRate = ((Number)this.frameRateBounds.clamp(rate)).doubleValue() * 0.2f + this.clampedRate * 0.8f;
        this.lastApiCallTimestamp = timestamp;
        this.lastApiCallValue = value;
    }

    public void reset() {
        this.clampedRate = ((Number)this.frameRateBounds.getUpper()).doubleValue();
        this.lastApiCallTimestamp = -9223372036854775807L;
        this.lastApiCallValue = -9223372036854775807L;
    }
}
