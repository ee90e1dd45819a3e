package unnamed;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * What LifecycleFragment offers the LifecycleCallbacks it holds: find one by key, add one, and the activity it
 * is attached to.
 */
public interface LifecycleHost {
    LifecycleCallback findObserver(Class cls, String key);

    Activity getHostActivity();

    void registerObserver(String key, LifecycleCallback callback);
}
