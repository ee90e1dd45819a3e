package unnamed;

public abstract class BatteryNotLowTrackerConstants {
    public static final String TAG = jc7.j("BatteryNotLowTracker");
}
