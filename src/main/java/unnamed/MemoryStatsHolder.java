/*
 * Captures the process Runtime, the activity service's ActivityManager, and a MemoryInfo filled
 * once in the constructor. Nothing here refreshes that snapshot afterwards.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryStatsHolder {
    public final Runtime runtime;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;

    static {
        // Runs once when the class loads, before any instance exists.
        LogSetup.init();
    }

    public MemoryStatsHolder(Context context) {
        this.runtime = Runtime.getRuntime();
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.memoryInfo = new ActivityManager.MemoryInfo();
        this.activityManager.getMemoryInfo(this.memoryInfo);
    }
}
