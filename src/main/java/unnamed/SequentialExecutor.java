/*
 * Runs submitted tasks one after another on a delegate executor. Tasks wait in a deque that also
 * serves as the lock for runState and runCount. Only a submission made while no worker is running
 * or queued wraps its task and schedules the shared worker on the delegate; later submissions just
 * join the queue.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SequentialExecutor implements Executor {
    public static final Logger log;

    public final Executor delegate;

    public final ArrayDeque queue;
    public RunState runState;
    public long runCount;
    public final WorkerRunnable workerRunnable;

    static {
        log = new Logger(SequentialExecutor.class);
    }

    public SequentialExecutor(Executor delegate) {
        queue = new ArrayDeque();
        runState = RunState.IDLE;
        runCount = 0L;
        workerRunnable = new WorkerRunnable(this);
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public void execute(final Runnable task) {
        Objects.requireNonNull(task);
        ArrayDeque arrayDeque = this.queue;
        long runCount = 0;
        TaskWrapper reference = null;
        synchronized (arrayDeque) {
            // While the state is RUNNING or QUEUED, the active worker will reach the new task, so
            // it is only enqueued.
            if (runState != RunState.RUNNING && runState != RunState.QUEUED) {
                runCount = this.runCount;
                TaskWrapper reference2 = new TaskWrapper(task, 3);
                reference = reference2;
                queue.add(reference);
                runState = RunState.QUEUING;
            } else {
                queue.add(task);
                return;
            }
        }
        try {
            delegate.execute(workerRunnable);
        }
        catch (Error | RuntimeException e1) {
            ArrayDeque arrayDeque2;
            boolean bl = false;
            arrayDeque2 = queue;
            synchronized (arrayDeque2) {
                // If the delegate refused the worker, the wrapper is taken back out when still
                // queued; a RejectedExecutionException is swallowed only when a worker had already
                // removed the wrapper, and any other failure is rethrown.
                if ((runState == RunState.IDLE || runState == RunState.QUEUING) && this.queue.removeLastOccurrence(reference)) {
                    bl = true;
                }
                if (!(e1 instanceof RejectedExecutionException) || bl) {
                    throw e1;
                }
                return;
            }
        }
        if (runState == RunState.QUEUING) {
            ArrayDeque arrayDeque3;
            arrayDeque3 = queue;
            synchronized (arrayDeque3) {
                // The runCount snapshot stops this from marking QUEUED after the worker has
                // already advanced runCount; the state is checked again under the lock.
                if (this.runCount == runCount) {
                    if (runState == RunState.QUEUING) {
                        runState = RunState.QUEUED;
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append(SequentialExecutor.class.getSimpleName()).append("@").append(System.identityHashCode(this)).append("{").append(this.delegate).append("}").toString();
    }
}
