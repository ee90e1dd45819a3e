/*
 * Tracks a per-instance timeout in a state field guarded by one class-wide lock. recycle moves an
 * instance that has a timeout or deadline from state 0 to 1 and passes it to the shared scheduler.
 * tryClaim resets the state to 0, removes a still-queued instance from the shared queue, and
 * returns true only if the state was 2. A recycle that schedules again before tryClaim has reset
 * the state throws IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledSegment extends Timeout {

  public static PooledSegment head;

  public static final SegmentQueue queue;

  public static final ReentrantLock lock;

  public static final Condition condition;

  public static final long IDLE_TIMEOUT_MILLIS;

  public static final long IDLE_TIMEOUT_NANOS;

  public int lockState;

  public long timeoutAt;

  public int index = -1;

  static {
    // The shared queue starts with room for 8 segments.
    SegmentQueue segmentQueue = new SegmentQueue('\0', 11);
    segmentQueue.items = new PooledSegment[8];
    queue = segmentQueue;
    lock = new ReentrantLock();
    condition = lock.newCondition();
    // 60000 ms is 60 seconds, also kept as 60,000,000,000 nanoseconds.
    IDLE_TIMEOUT_MILLIS = 60000L;
    IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(60000L);
  }

  public final void recycle() {
    long timeoutNanos = this.timeoutNanos;
    boolean hasDeadline = this.hasDeadline;

    if (timeoutNanos == 0L && !hasDeadline) {
      return; // No timeout and no deadline: nothing to schedule.
    }

    ReentrantLock lock = PooledSegment.lock;
    lock.lock();
    try {
      // State must be 0 here; any other value means an earlier scheduling has not yet been closed
      // by tryClaim.
      if (lockState != 0) throw new IllegalStateException("Unbalanced enter/exit");
      lockState = 1;
      InAppMessageParser.scheduleTimeout(this);
    }
    finally {
      lock.unlock();
    }
  }

  // Resets the state; a queued segment (state 1) is removed from the queue, and state 2 is reported as true.
  public final boolean tryClaim() {
    ReentrantLock lock = PooledSegment.lock;
    lock.lock();
    try {
      int s = lockState;
      lockState = 0;
      if (s == 1) {
        queue.remove(this);
        return false;
      }
      return s == 2;
    }
    finally {
      lock.unlock();
    }
  }

  public void onIdle() {

  }

  public IOException wrapIOException(IOException e) {
    throw null;
  }
}
