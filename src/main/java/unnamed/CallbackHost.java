package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * What MultiLifecycleFragment offers the LifecycleCallbacks it holds: add one under a key, and find one by key.
 */
public interface CallbackHost {
    void addCallback(String key, LifecycleCallback callback);

    LifecycleCallback getCallback(Class cls, String key);
}
