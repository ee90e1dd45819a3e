package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Runs an SDK instance's jobs: {@code execute} on the parallel executor, {@code submit} on the
 * serial one. Each returns whether the job was accepted.
 */
public abstract class TaskHandler {
    public final TaskExecutor executor;

    protected TaskHandler(TaskExecutor executor) {
        this.executor = executor;
    }

    public abstract boolean execute(RenderEvent job);

    public abstract boolean submit(RenderEvent job);

    public abstract void executeRunnable(Runnable runnable);

    public abstract void submitRunnable(Runnable runnable);

    /**
     * Hands the job to {@code dispatch} (called with the job and a completion callback, returning
     * whether it was taken); returns null when it was taken, else the failure.
     */
    public abstract SubmitFailure submit(RenderEvent job, Function2 dispatch);

    public final boolean executeJob(RenderEvent job) {
        return execute(job);
    }

    public final boolean submitJob(RenderEvent job) {
        return submit(job);
    }

    /** Queues a plain task on the serial executor. */
    public final void schedule(Runnable runnable) {
        submitRunnable(runnable);
    }
}
