/*
 * Builds, only when invoke is called, one log message about an activity, picked by an integer kind
 * fixed at construction. Kinds 0 to 16 each return a String made from the activity's class name or
 * its toString. Any other kind finishes the activity and returns Unit.INSTANCE, so callers of the
 * same method get either a String or Unit.
 */
package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityLogCallable implements Function0 {

    /**
     * Selects the branch in invoke: 0 to 16 give a message, and every other value, negatives
     * included, makes invoke finish the activity.
     */
    public final int kind;
    public final Activity activity;

    public ActivityLogCallable(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 and 9 to 15 append getSimpleName, so an activity of class a.b.MainActivity
        // with kind 0 yields "Core_ActivityLifeCycleObserver onActivityResumed() : MainActivity".
        switch (kind) {
            case 0:
                return "Core_ActivityLifeCycleObserver onActivityResumed() : "
                        .concat(activity.getClass().getSimpleName());
            case 1:
                return "Core_ActivityLifeCycleObserver onActivityPaused() : "
                        .concat(activity.getClass().getSimpleName());
            case 2:
                return "Core_ActivityLifeCycleObserver onActivityCreated() : "
                        .concat(activity.getClass().getSimpleName());
            case 3:
                return "Core_ActivityLifeCycleObserver onActivityStopped() : "
                        .concat(activity.getClass().getSimpleName());
            case 4:
                return "Core_ActivityLifeCycleObserver onActivityStarted() : "
                        .concat(activity.getClass().getSimpleName());
            case 5:
                return "Core_ActivityLifeCycleObserver onActivitySaveInstanceState() : "
                        .concat(activity.getClass().getSimpleName());
            case 6:
                return "Core_ActivityLifeCycleObserver onActivityDestroyed() : "
                        .concat(activity.getClass().getSimpleName());
            case 7:
                // The literal false becomes the text "false", and the activity is appended through
                // its toString rather than its class name.
                return "InApp_11.0.0_ConfigurationChangeHandler onConfigurationChanged() : "
                        + false
                        + " , "
                        + activity;
            // Kinds 8 and 16 use getName, so the message carries the package-qualified class name,
            // such as a.b.MainActivity, not the simple one.
            case 8:
                return "Core_CouponCodeHandler showDialogIfRequired() :  Activity "
                        + activity.getClass().getName()
                        + " is excluded from showing coupon dialog";
            case 9:
                return "Core_GlobalActivityLifecycleObserver onActivityPaused(): "
                        .concat(activity.getClass().getSimpleName());
            case 10:
                return "Core_GlobalActivityLifecycleObserver onActivityResumed(): "
                        .concat(activity.getClass().getSimpleName());
            case 11:
                return "Core_GlobalActivityLifecycleObserver onActivityDestroyed(): "
                        .concat(activity.getClass().getSimpleName());
            case 12:
                return "Core_GlobalActivityLifecycleObserver onActivityCreated(): "
                        .concat(activity.getClass().getSimpleName());
            case 13:
                return "Core_GlobalActivityLifecycleObserver onActivitySaveInstanceState(): "
                        .concat(activity.getClass().getSimpleName());
            case 14:
                return "Core_GlobalActivityLifecycleObserver onActivityStopped(): "
                        .concat(activity.getClass().getSimpleName());
            case 15:
                return "Core_GlobalActivityLifecycleObserver onActivityStarted(): "
                        .concat(activity.getClass().getSimpleName());
            case 16:
                return "InApp_11.0.0_InAppModuleManager unRegisterActivity() : "
                        .concat(activity.getClass().getName());
            default:
                // This is a side effect rather than a message: the activity is closed each time
                // invoke runs with an unmatched kind, and then Unit.INSTANCE is returned.
                activity.finish();
                return Unit.INSTANCE;
        }
    }

    /**
     * The source argument is not stored, so the object behaves like one built with the
     * two-argument constructor.
     */
    public ActivityLogCallable(Object source, Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
