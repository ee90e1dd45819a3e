/*
 * Pairs a WorkQueue with a Looper; DEFAULT, built once at class load, couples a WorkQueue created
 * with 10 to the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadScheduler {
    public static final MainThreadScheduler DEFAULT = new MainThreadScheduler(new WorkQueue(10), Looper.getMainLooper());

    public final WorkQueue queue;

    public final Looper mainLooper;

    public MainThreadScheduler(WorkQueue queue, Looper mainLooper) {
        this.queue = queue;
        this.mainLooper = mainLooper;
    }
}
