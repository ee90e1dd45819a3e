/*
 * Holds a SensorSample and a MemorySource, and provides a static uptime cache that refreshes only
 * periodically.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.SystemClock;

public final class UptimeProvider {
    public static int callCount;
    public static int cachedValue;
    public final SensorSample cpuSource;
    public final MemorySource memorySource;

    public UptimeProvider(SensorSample sensorSample, MemorySource memorySource) {
        this.cpuSource = sensorSample;
        this.memorySource = memorySource;
    }

    // Refreshes the cached value only once every 9658659 calls.
    public static int cachedUptimeMillis() {
        int count = callCount;
        // Call 0 reads uptimeMillis, and calls up to 9658658 reuse it. The int cast wraps once
        // uptime passes 2147483647 ms, about 24.8 days.
        int remainder = count % 9658659;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        return cachedValue = (int) SystemClock.uptimeMillis();
    }
}
