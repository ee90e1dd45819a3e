package co.belrabex.hypersnapsdk.helpers;

import android.os.SystemClock;

/** Measures elapsed time (ms) from a start point set by init(). */
public class TimingUtils {
    private long startTime = SystemClock.elapsedRealtime();

    public void init() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long getNowTime() {
        return SystemClock.elapsedRealtime();
    }

    /** Time since the start point. */
    public long getTimeDifferenceLong() {
        return SystemClock.elapsedRealtime() - startTime;
    }

    /** Time since the start point, which then moves to now. */
    public long getTimeDifferenceAndUpdateLong() {
        long now = SystemClock.elapsedRealtime();
        long difference = now - startTime;
        startTime = now;
        return difference;
    }
}
