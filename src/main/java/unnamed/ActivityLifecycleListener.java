/*
 * Receives activity lifecycle callbacks and acts only when mode is nonzero. In that case it logs
 * each callback at a fixed level and, for all but save-instance-state, forwards a matching
 * AppLifecycleEvent to LifecycleEventTracker through dispatchEvent. The no-argument constructor
 * sets mode to 1, which enables this. The Glide constructor sets mode to 0, which makes every
 * callback do nothing. Throwables raised while tracking are caught and logged, so they never reach
 * the framework's callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bumptech.glide.Glide;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Fixed at construction: 0 turns every callback into a no-op, and any other value logs and
     * dispatches.
     */
    public final int mode;

    public ActivityLifecycleListener() {
        mode = 1;
    }

    /**
     * Calls the tracker with a null third argument and catches every Throwable, Errors included.
     * The failure is logged at LogLevels.of(1) instead of escaping the lifecycle callback.
     */
    public void dispatchEvent(AppLifecycleEvent lifecycleEvent, Activity activity) {
        try {
            LifecycleEventTracker.track(lifecycleEvent, activity, null);
        } catch (Throwable e) {
            ConstantSupplier message = new ConstantSupplier(this, 17);
            ErrorSupplier tag = new ErrorSupplier(11);
            Logging.log(LogLevels.of(1), e, tag, message);
        }
    }

    private final void noopCreatedWithState(Activity activity, Bundle bundle) {
    }

    private final void noopResumed(Activity activity) {
    }

    private final void noopPaused(Activity activity) {
    }

    private final void noopStopped(Activity activity) {
    }

    private final void noopSavedState(Activity activity, Bundle bundle) {
    }

    private final void noopStarted(Activity activity) {
    }

    private final void noopDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                break;
            default:
                // Dereferencing activity makes a null activity throw NullPointerException here,
                // before anything is logged or tracked.
                activity.getClass();
                // Each callback passes this listener, the activity and its own code to
                // ActivityLogCallable, then logs before dispatching.
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 12);
                ErrorSupplier tag = new ErrorSupplier(11);
                Logging.log(LogLevels.of(5), null, tag, message);
                dispatchEvent(AppLifecycleEvent.ACTIVITY_CREATED, activity);
                break;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                break;
            default:
                activity.getClass();
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 15);
                ErrorSupplier tag = new ErrorSupplier(11);
                Logging.log(LogLevels.of(5), null, tag, message);
                dispatchEvent(AppLifecycleEvent.ACTIVITY_STARTED, activity);
                break;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0:
                break;
            default:
                activity.getClass();
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 10);
                ErrorSupplier tag = new ErrorSupplier(11);
                Logging.log(LogLevels.of(5), null, tag, message);
                dispatchEvent(AppLifecycleEvent.ACTIVITY_RESUMED, activity);
                break;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0:
                break;
            default:
                activity.getClass();
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 9);
                ErrorSupplier tag = new ErrorSupplier(11);
                Logging.log(LogLevels.of(5), null, tag, message);
                dispatchEvent(AppLifecycleEvent.ACTIVITY_PAUSED, activity);
                break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0:
                break;
            default:
                activity.getClass();
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 14);
                ErrorSupplier tag = new ErrorSupplier(11);
                Logging.log(LogLevels.of(5), null, tag, message);
                dispatchEvent(AppLifecycleEvent.ACTIVITY_STOPPED, activity);
                break;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                break;
            default:
                activity.getClass();
                // The bundle is null-checked the same way as the activity.
                bundle.getClass();
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 13);
                ErrorSupplier tag = new ErrorSupplier(11);
                // Unlike the other callbacks, this one only logs and dispatches no event.
                Logging.log(LogLevels.of(5), null, tag, message);
                break;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0:
                break;
            default:
                activity.getClass();
                ActivityLogCallable message = new ActivityLogCallable(this, activity, 11);
                ErrorSupplier tag = new ErrorSupplier(11);
                Logging.log(LogLevels.of(5), null, tag, message);
                dispatchEvent(AppLifecycleEvent.ACTIVITY_DESTROYED, activity);
                break;
        }
    }

    /**
     * Selects mode 0, so this listener ignores every callback.
     */
    public ActivityLifecycleListener(Glide glide) {
        mode = 0;
    }
}
