/*
 * Gathers items in a synchronized pending list and, on flush, moves a snapshot of them into a
 * blocking queue as one batch. It then asks the dispatcher's scheduler to run a DelayedTask2,
 * unless the stopped holder's target is true.
 */
package unnamed;

import android.content.Context;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class BatchingQueue {
    public final Context context;
    public final AdRequest dispatcher;
    public final List pending;
    public int pendingCount;
    public final Object lock;
    public final ExecutorService executor;
    public final LinkedBlockingQueue queue;
    public final TradeFormDelegate stopped;

    public BatchingQueue(Context context2, AdRequest request) {
        // Null arguments fail here with NullPointerException instead of later during flush.
        context2.getClass();
        request.getClass();
        this.context = context2;
        this.dispatcher = request;
        this.pending = DesugarCollections.synchronizedList(new ArrayList());
        this.lock = new Object();
        this.executor = Executors.newSingleThreadExecutor();
        this.queue = new LinkedBlockingQueue();
        TradeFormDelegate delegate = new TradeFormDelegate(23, false);
        // The stopped flag starts false, so flushes schedule work until target is set to true.
        delegate.target = Boolean.FALSE;
        this.stopped = delegate;
    }

    public final void flush() {
        try {
            ArrayList arrayList;
            // Locking on the synchronized list uses the same monitor as its own methods, so no add
            // can slip in between the copy and the clear.
            synchronized (this.pending) {
                arrayList = new ArrayList(this.pending);
                this.pendingCount = 0;
                this.pending.clear();
            }
            // An empty pending list still produces an empty batch and a scheduling attempt; a
            // failure to schedule is swallowed and leaves the batch queued.
            this.queue.put(arrayList);
            if (!((Boolean) this.stopped.target)) {
                try {
                    this.dispatcher.getScheduler().schedule(new DelayedTask2(this, 7));
                } catch (Throwable unused) {
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // rethrows checked exceptions such as InterruptedException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
