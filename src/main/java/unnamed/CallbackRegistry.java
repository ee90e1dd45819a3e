package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * The LifecycleCallbacks a lifecycle fragment holds, by key, with the stage its host has reached (0 none, 1 created,
 * 2 started, 3 resumed, 4 stopped, 5 destroyed). A callback added late is brought up to that stage; each callback's
 * saved state is kept in the host's bundle under its key.
 */
public final class CallbackRegistry {
    public final Map<String, LifecycleCallback> callbacks = new TreeMap<>();
    public int state;
    private Bundle savedState;

    public CallbackRegistry(int kind, byte unused) {
    }

    public void register(String key, LifecycleCallback callback) {
        callbacks.put(key, callback);
        if (state > 0) {
            callback.onCreate(savedState != null ? savedState.getBundle(key) : null);
        }
        if (state >= 2) {
            callback.onStart();
        }
        if (state >= 3) {
            callback.onResume();
        }
        if (state >= 4) {
            callback.onStop();
        }
        if (state >= 5) {
            callback.onDestroy();
        }
    }

    public void restore(Bundle bundle) {
        state = 1;
        savedState = bundle;
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            entry.getValue().onCreate(bundle != null ? bundle.getBundle(entry.getKey()) : null);
        }
    }

    public void save(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (Map.Entry<String, LifecycleCallback> entry : callbacks.entrySet()) {
            Bundle state = new Bundle();
            entry.getValue().onSaveInstanceState(state);
            bundle.putBundle(entry.getKey(), state);
        }
    }
}
