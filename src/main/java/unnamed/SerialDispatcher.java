/*
 * Coroutine dispatcher that either queues blocks on its own SerialQueue or forwards them to the
 * current IO dispatcher together with that queue. A block is kept local only when the IO
 * dispatcher reports that no dispatch is needed for the context and the queue state allows it, and
 * isDispatchNeeded uses the same conditions.
 */
package unnamed;

import java.util.ArrayDeque;

import kotlin.coroutines.CoroutineContext;

public final class SerialDispatcher extends CoroutineDispatcherBase {
    public final SerialQueue queue = new SerialQueue(0);

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // These getClass calls throw NullPointerException for a null context or block before
        // anything is queued.
        context.getClass();
        block.getClass();
        SerialQueue queue = this.queue;
        queue.getClass();
        DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;

        // Enqueue locally only while the queue is paused and not finished; otherwise hand off
        if (!IoDispatchers.current.dispatcher.isDispatchNeeded(context)) {
            if (!queue.finished && queue.paused) {
                // A successful offer is followed at once by drainQueue; if offer returns false, an
                // error is reported and the block is not run.
                if (((ArrayDeque) queue.pending).offer(block)) {
                    queue.drainQueue();
                    return;
                } else {
                    Logger4.reportError("cannot enqueue any more runnables");
                    return;
                }
            }
        }
        // Forwarded blocks are wrapped in a DispatchRunnable that also holds the queue.
        IoDispatchers.current.dispatcher.dispatch(context, new DispatchRunnable(3, queue, block));
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        context.getClass();
        DefaultDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        if (IoDispatchers.current.dispatcher.isDispatchNeeded(context)) {
            return true;
        }
        SerialQueue queue = this.queue;
        // With paused true and finished false this returns true even when the IO dispatcher needs
        // no dispatch.
        return !(queue.finished || !queue.paused);
    }
}
