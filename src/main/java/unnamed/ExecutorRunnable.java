/*
 * Defers handing a task to an ExecutorWrapper's delegate executor. When run, it wraps the task and
 * its callback in a CompletionRunnable2 whose variant is chosen from mode.
 */
package unnamed;

public final class ExecutorRunnable implements Runnable {
    public final TaggedDelegate2 callback;
    public final Runnable task;
    public final ExecutorWrapper executor;
    public final int mode;

    public ExecutorRunnable(ExecutorWrapper executorWrapper, Runnable runnable, TaggedDelegate2 taggedDelegate2, int i) {
        this.mode = i;
        this.executor = executorWrapper;
        this.task = runnable;
        this.callback = taggedDelegate2;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final Runnable task = this.task;
        final TaggedDelegate2 callback = this.callback;
        final ExecutorWrapper executor = this.executor;
        // Mode does not map to the same variant number: 0 gives 0, 1 gives 2, and any other value
        // gives 1. Changing one branch must keep the pairing of the others.
        switch (mode) {
            case 0:
                executor.delegate.execute(new CompletionRunnable2(task, callback, 0));
                return;
            case 1:
                executor.delegate.execute(new CompletionRunnable2(task, callback, 2));
                return;
            default:
                executor.delegate.execute(new CompletionRunnable2(task, callback, 1));
                return;
        }
    }
}
