/*
 * Lets named LifecycleCallback observers follow a platform Fragment's lifecycle. Observers live in
 * a CallbackRegistry keyed by string. Each lifecycle override calls super first. For start,
 * resume, stop and destroy, it then records a state number (2, 3, 4, 5) in the registry before
 * calling the matching method on every registered callback. Activity results and dump output fan
 * out the same way. The registry reads from the Bundle in onCreate and writes to it in
 * onSaveInstanceState.
 */
package unnamed;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment
        extends Fragment implements LifecycleHost {
    /**
     * Keys are held weakly, so entries do not keep their keys from being garbage collected.
     */
    public static final WeakHashMap instances = new WeakHashMap<>();
    public final CallbackRegistry observers = new CallbackRegistry(26, (byte) 0);

    @Override
    public final LifecycleCallback findObserver(Class cls, String key) {
        // Returns null when no callback is stored under key; cls.cast throws ClassCastException if
        // the stored callback is of another type.
        return (LifecycleCallback) cls.cast(((Map) this.observers.callbacks).get(key));
    }

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final void registerObserver(String key, LifecycleCallback callback) {
        this.observers.register(key, callback);
    }

    @Override
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        super.dump(prefix, fileDescriptor, printWriter, args);
        Iterator iterator = ((Map) this.observers.callbacks).values().iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback) iterator.next()).dump(prefix, fileDescriptor, printWriter, args);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Iterator iterator = ((Map) this.observers.callbacks).values().iterator();
        while (iterator.hasNext()) {
            ((LifecycleCallback) iterator.next()).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores after super.onCreate, and since the platform calls onCreate before onStart,
        // before any start event is forwarded.
        this.observers.restore(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The state is set before the loop, so a callback that reads the registry during onDestroy
        // already sees the new state.
        this.observers.state = 5;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.observers.callbacks).values()) {
            callback.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.observers.state = 3;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.observers.callbacks).values()) {
            callback.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.observers.save(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.observers.state = 2;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.observers.callbacks).values()) {
            callback.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.observers.state = 4;
        for (LifecycleCallback callback : (Collection<LifecycleCallback>) ((Map) this.observers.callbacks).values()) {
            callback.onStop();
        }
    }

}
