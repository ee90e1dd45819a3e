package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds named LifecycleListener callbacks and forwards this fragment's lifecycle events, activity
 * results and dump output to every registered one.
 */
public final class MultiLifecycleFragment extends Fragment implements CallbackHost {
    public static final WeakHashMap fragmentRegistry = new WeakHashMap<>();
    /**
     * stage is set to 2 on start, 3 on resume, 4 on stop and 5 on destroy.
     */
    public final CallbackStore lifecycleManager = new CallbackStore(26, (byte) 0);

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        for (LifecycleListener listener : (Collection<LifecycleListener>) ((Map) this.lifecycleManager.entries).values()) {
            listener.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final void addCallback(String str, LifecycleListener listener) {
        this.lifecycleManager.put(str, listener);
    }

    @Override
    public final LifecycleListener getCallback(Class cls, String str) {
        // Returns null when no listener is registered under str. A listener of a different type
        // makes cls.cast throw ClassCastException.
        return (LifecycleListener) cls.cast(((Map) this.lifecycleManager.entries).get(str));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        for (LifecycleListener listener : (Collection<LifecycleListener>) ((Map) this.lifecycleManager.entries).values()) {
            listener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // restore runs after super.onCreate; bundle is null on a first creation.
        super.onCreate(bundle);
        this.lifecycleManager.restore(bundle);
    }

    @Override
    public final void onDestroy() {
        // Every lifecycle method calls super first, then updates stage, then notifies listeners,
        // so listeners see the new stage.
        super.onDestroy();
        CallbackStore store = this.lifecycleManager;
        store.stage = 5;
        for (LifecycleListener listener : (Collection<LifecycleListener>) ((Map) store.entries).values()) {
            listener.onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallbackStore store = this.lifecycleManager;
        store.stage = 3;
        for (LifecycleListener listener : (Collection<LifecycleListener>) ((Map) store.entries).values()) {
            listener.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Listener state goes into the same bundle that restore reads in onCreate.
        super.onSaveInstanceState(bundle);
        this.lifecycleManager.save(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        CallbackStore store = this.lifecycleManager;
        store.stage = 2;
        for (LifecycleListener listener : (Collection<LifecycleListener>) ((Map) store.entries).values()) {
            listener.onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        CallbackStore store = this.lifecycleManager;
        store.stage = 4;
        for (LifecycleListener listener : (Collection<LifecycleListener>) ((Map) store.entries).values()) {
            listener.onStop();
        }
    }
}
