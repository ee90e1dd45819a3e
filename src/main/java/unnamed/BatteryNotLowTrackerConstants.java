/*
 * Holds the WorkManager log tag for the battery-not-low tracker.
 */
package unnamed;

public abstract class BatteryNotLowTrackerConstants {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("BatteryNotLowTracker");
}
