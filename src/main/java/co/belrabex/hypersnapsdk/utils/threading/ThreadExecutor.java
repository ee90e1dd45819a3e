/*
 * Queues runnables on one lazily created, shared instance backed by a fixed pool of two threads.
 */
package co.belrabex.hypersnapsdk.utils.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, on a small shared pool. */
public final class ThreadExecutor {
    private static ThreadExecutor instance;
    /**
     * At most two tasks run at once, and any further ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private ThreadExecutor() {
    }

    public static synchronized ThreadExecutor getInstance() {
        if (instance == null) {
            instance = new ThreadExecutor();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
