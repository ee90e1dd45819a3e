/*
 * Stops one piece of work on a WorkProcessor and logs whether it stopped. The foreground flag
 * picks between a cleanup-then-interrupt path and the processor's stopWork.
 */
package unnamed;

public final class StopWorkRunnable implements Runnable {
    public final WorkProcessor processor;
    public final Item work;
    public final boolean foreground;
    public final int reason;

    public StopWorkRunnable(WorkProcessor processor, Item work, boolean foreground, int reason) {
        // A null processor or work throws NullPointerException at construction.
        processor.getClass();
        work.getClass();
        this.processor = processor;
        this.work = work;
        this.foreground = foreground;
        this.reason = reason;
    }

    @Override
    public final void run() {
        Item work;
        boolean stop;
        work = this.work;
        if (this.foreground) {
            final WorkProcessor processor = this.processor;
            int stopReason = this.reason;
            processor.getClass();
            String workSpecId = work.id.workSpecId;
            WorkerHandle handle;
            // Only the cleanup runs under the processor's lock; the interrupt runs after the lock
            // is released, using the handle returned by the cleanup.
            synchronized (processor.lock) {
                handle = processor.cleanUpWorker(workSpecId);
            }
            stop = WorkProcessor.interrupt(workSpecId, handle, stopReason);
        } else {
            stop = this.processor.stopWork(work, this.reason);
        }

        LoggerFactory.get().debug(LoggerFactory.tagWithPrefix("StopWorkRunnable"), "StopWorkRunnable for " + this.work.id.workSpecId + "; Processor.stopWork = " + stop);
    }
}
