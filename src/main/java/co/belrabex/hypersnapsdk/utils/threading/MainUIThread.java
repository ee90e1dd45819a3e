/*
 * Hands runnables to the main thread through one lazily created, shared instance whose Handler is
 * bound to the main looper.
 */
package co.belrabex.hypersnapsdk.utils.threading;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainUIThread {
    private static MainUIThread instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainUIThread() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MainUIThread getInstance() {
        if (instance == null) {
            instance = new MainUIThread();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
