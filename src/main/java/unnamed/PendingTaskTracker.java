/*
 * Counts outstanding tasks: each dispatch lowers the counter by one atomically, so concurrent
 * callbacks do not lose updates.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class PendingTaskTracker extends CallbackDispatcher2 {
    public final AtomicInteger pendingCount = new AtomicInteger();
    public static final Seed requestPolicy = new Seed(3);
    public static final RetryPolicy retryPolicy = new RetryPolicy(17);

    @Override
    public final void dispatch() {
        this.pendingCount.decrementAndGet();
    }
}
