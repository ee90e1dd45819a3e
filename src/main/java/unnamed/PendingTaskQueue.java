/*
 * Holds one static, unbounded, thread-safe queue shared by all callers.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PendingTaskQueue {
   public static final ConcurrentLinkedQueue pendingQueue = new ConcurrentLinkedQueue();
}
