/*
 * Lets several LifecycleCallback objects share one fragment, added and looked up by name in a
 * CallbackRegistry. onCreate passes the saved bundle to the registry's restore, and
 * onSaveInstanceState passes the outgoing bundle to its save. Each lifecycle hook calls the
 * Fragment superclass first, records the new stage number in the registry, then runs the same hook
 * on every registered callback.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds named LifecycleCallback callbacks and forwards this fragment's lifecycle events, activity
 * results and dump output to every registered one.
 */
public final class MultiLifecycleFragment extends Fragment implements CallbackHost {
    /**
     * Static map with weak keys: an entry is dropped once its key is no longer strongly reachable
     * elsewhere.
     */
    public static final WeakHashMap fragmentRegistry = new WeakHashMap<>();
    /**
     * state is set to 2 on start, 3 on resume, 4 on stop and 5 on destroy.
     */
    public final CallbackRegistry lifecycleManager = new CallbackRegistry(26, (byte) 0);

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        // The fragment's own dump output is written first, then each callback appends to the same
        // writer.
        for (LifecycleCallback listener : (Collection<LifecycleCallback>) ((Map) this.lifecycleManager.callbacks).values()) {
            listener.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final void addCallback(String str, LifecycleCallback listener) {
        this.lifecycleManager.register(str, listener);
    }

    @Override
    public final LifecycleCallback getCallback(Class cls, String str) {
        // Returns null when nothing is registered under str, since Class.cast passes null through;
        // a callback of another type throws ClassCastException.
        return (LifecycleCallback) cls.cast(((Map) this.lifecycleManager.callbacks).get(str));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        for (LifecycleCallback listener : (Collection<LifecycleCallback>) ((Map) this.lifecycleManager.callbacks).values()) {
            listener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The bundle is null on first creation and is handed to the registry without a check.
        this.lifecycleManager.restore(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallbackRegistry store = this.lifecycleManager;
        // The stage number is set before callbacks run, so a callback that reads the registry
        // already sees 5.
        store.state = 5;
        for (LifecycleCallback listener : (Collection<LifecycleCallback>) ((Map) store.callbacks).values()) {
            listener.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallbackRegistry store = this.lifecycleManager;
        store.state = 3;
        for (LifecycleCallback listener : (Collection<LifecycleCallback>) ((Map) store.callbacks).values()) {
            listener.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Registry state goes into the same bundle that onCreate receives on recreation.
        this.lifecycleManager.save(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        CallbackRegistry store = this.lifecycleManager;
        store.state = 2;
        for (LifecycleCallback listener : (Collection<LifecycleCallback>) ((Map) store.callbacks).values()) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        CallbackRegistry store = this.lifecycleManager;
        store.state = 4;
        for (LifecycleCallback listener : (Collection<LifecycleCallback>) ((Map) store.callbacks).values()) {
            listener.onStop();
        }
    }
}
