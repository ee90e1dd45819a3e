package unnamed;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The task handler of one SDK instance. A synchronous job whose tag is still pending is refused;
 * the tag is released when the job ends, whether it succeeded or failed.
 */
public final class TaskHandlerImpl extends TaskHandler {
    public final LogDispatcher logger;
    private final Set<String> pendingTags = new HashSet<>();

    public TaskHandlerImpl(LogDispatcher logger, TaskExecutor executor) {
        super(executor);
        this.logger = logger;
    }

    @Override
    public boolean execute(RenderEvent job) {
        return processJob(job, true);
    }

    @Override
    public boolean submit(RenderEvent job) {
        return processJob(job, false);
    }

    @Override
    public SubmitFailure submit(RenderEvent job, Function2 dispatch) {
        if (!reserve(job)) {
            return new SubmitFailure(job.tag, "Duplicate job submission prevented", null);
        }
        try {
            LogDispatcher.log(logger, 0, null, null, new TaskHandlerLogMessage(this, job, 1), 7);
            Function1 onComplete = finished -> {
                onJobComplete(job);
                return Unit.INSTANCE;
            };
            Object taken = dispatch.invoke(wrap(job), onComplete);
            if (Boolean.TRUE.equals(taken)) {
                return null;
            }
            onJobComplete(job);
            return new SubmitFailure(job.tag, "Job rejected by the executor", null);
        } catch (Throwable t) {
            LogDispatcher.log(logger, 1, t, null, new TaskHandlerLogMessage(this, job, 2), 4);
            onJobComplete(job);
            return new SubmitFailure(job.tag, "Failed to process job", t);
        }
    }

    @Override
    public void executeRunnable(Runnable runnable) {
        try {
            executor.execute2(runnable);
        } catch (Throwable t) {
            LogDispatcher.log(logger, 1, t, null, new LogMessageSupplier6(4), 4);
        }
    }

    @Override
    public void submitRunnable(Runnable runnable) {
        try {
            executor.submit2(runnable);
        } catch (Throwable t) {
            LogDispatcher.log(logger, 1, t, null, new LogMessageSupplier6(3), 4);
        }
    }

    private boolean reserve(RenderEvent job) {
        synchronized (pendingTags) {
            if (job.isSynchronous && pendingTags.contains(job.tag)) {
                LogDispatcher.log(logger, 0, null, null, new TaskHandlerLogMessage(this, job, 0), 7);
                return false;
            }
            pendingTags.add(job.tag);
            return true;
        }
    }

    private boolean processJob(RenderEvent job, boolean parallel) {
        if (!reserve(job)) {
            return false;
        }
        try {
            LogDispatcher.log(logger, 0, null, null, new TaskHandlerLogMessage(this, job, 1), 7);
            Runnable task = () -> {
                try {
                    job.runnable.run();
                } finally {
                    onJobComplete(job);
                }
            };
            boolean taken = parallel ? executor.execute2(task) : executor.submit2(task);
            if (!taken) {
                onJobComplete(job);
            }
            return taken;
        } catch (Throwable t) {
            LogDispatcher.log(logger, 1, t, null, new TaskHandlerLogMessage(this, job, 2), 4);
            onJobComplete(job);
            return false;
        }
    }

    private RenderEvent wrap(RenderEvent job) {
        return new RenderEvent(job.tag, job.isSynchronous, () -> {
            try {
                job.runnable.run();
            } finally {
                onJobComplete(job);
            }
        });
    }

    private void onJobComplete(RenderEvent job) {
        synchronized (pendingTags) {
            if (pendingTags.remove(job.tag)) {
                LogDispatcher.log(logger, 0, null, null, new TaskHandlerLogMessage(this, job, 3), 7);
            }
        }
    }
}
