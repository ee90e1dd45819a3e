/*
 * Builds, only when invoked, a log message about an activity lifecycle event. The message is one
 * of four fixed texts chosen by messageType, followed by the activity's class name.
 */
package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ActivityLifecycleMessage implements Function0 {
    public final LifecycleLogger logger;
    public final Activity activity;
    /**
     * Picks the message: 0 is destroyed, 1 is stopped and 2 is created. Any other value, negative
     * ones included, falls to the default branch and gives the start message.
     */
    public final int messageType;

    public ActivityLifecycleMessage(LifecycleLogger lifecycleLogger, Activity activity, int i) {
        this.messageType = i;
        this.logger = lifecycleLogger;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.messageType;
        Activity activity = this.activity;
        LifecycleLogger lifecycleLogger = this.logger;
        switch (i) {
            case 0:
                lifecycleLogger.getClass();
                // Only the activity's class name goes into the returned string, so the string
                // holds no reference to the activity.
                return "Core_ActivityLifecycleHandler onDestroyed() : Activity Destroyed: ".concat(activity.getClass().getName());
            case 1:
                lifecycleLogger.getClass();
                return "Core_ActivityLifecycleHandler onStop() : Activity Stopped: ".concat(activity.getClass().getName());
            case 2:
                lifecycleLogger.getClass();
                return "Core_ActivityLifecycleHandler onCreate() : Activity Created: ".concat(activity.getClass().getName());
            default:
                lifecycleLogger.getClass();
                return "Core_ActivityLifecycleHandler onStart() :  Activity Start: ".concat(activity.getClass().getName());
        }
    }
}
