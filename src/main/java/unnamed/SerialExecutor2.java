/*
 * Queues tasks and hands them to the delegate executor one at a time, with active holding the task
 * that is running. Mode 0 wraps each task in a ChainedTask and mode 1 wraps it in a
 * SerialTaskRunnable; any other mode takes the same branches as mode 1 in execute and
 * scheduleNext. A new task starts a run only when active is null, and later tasks wait until
 * scheduleNext is called again.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs submitted tasks one at a time on the delegate executor.
public final class SerialExecutor2 implements Executor {
    public final ArrayDeque tasks;
    public Runnable active;
    public final Executor delegate;
    public final Object lock;
    public final int mode;

    public SerialExecutor2(Executor executor, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Mode 1 rejects a null executor at construction with a NullPointerException;
                // other modes store it as given.
                executor.getClass();
                this.delegate = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                return;
            default:
                this.delegate = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                return;
        }
    }

    private final void enqueue(Runnable passedTask) {
        synchronized (this.lock) {
            tasks.add(new ChainedTask(21, this, passedTask));
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        switch (mode) {
            case 0:
                // Mode 0 polls without taking lock itself, because enqueue calls it while already
                // holding lock.
                Runnable dequeuedTask = (Runnable) tasks.poll();
                active = dequeuedTask;
                if (dequeuedTask != null) {
                    delegate.execute(dequeuedTask);
                }
                return;
            default:
                // Locking again is fine when this is called from execute, because Java monitors
                // are reentrant.
                synchronized (this.lock) {
                    Runnable next = (Runnable) tasks.poll();
                    active = next;
                    if (next != null) {
                        delegate.execute(next);
                    }
                }
                return;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                enqueue(runnable);
                return;
            default:
                Runnable r = (Runnable) runnable;
                r.getClass();
                synchronized(this.lock) {
                    this.tasks.offer(new SerialTaskRunnable(r, this));
                    if (this.active == null)
                        scheduleNext();
                }
                return;
            }
    }
}
