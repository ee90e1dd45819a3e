/*
 * Lock-free queue of Runnables that holds one current QueueCore, first created with capacity 8, in
 * a volatile field changed only by compare-and-set. addLast, close and removeFirst all loop on the
 * current core. When a core can't serve the call, the caller gets its successor from next() and
 * tries to swing the field to it, giving up early once another thread has already moved it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue.class,
            Object.class,
            "_cur$volatile"
    );

    private volatile Object _cur$volatile;

    public LockFreeQueue() {
        _cur$volatile = new QueueCore(8, false);
    }

    public final boolean addLast(Runnable obj) {
        while (true) {
            QueueCore cur = (QueueCore) curUpdater.get(this);
            int result = cur.add(obj);
            // Result 0 means added, 1 means the core must be replaced before retrying, and 2 makes
            // addLast return false.
            if (result == 0) {
                return true;
            }
            if (result == 1) {
                QueueCore next = cur.next();
                while (!curUpdater.compareAndSet(this, cur, next)) {
                    if (curUpdater.get(this) != cur) {
                        break;
                    }
                }
            } else if (result == 2) {
                return false;
            }
        }
    }

    public final void close() {
        while (true) {
            QueueCore cur = (QueueCore) curUpdater.get(this);
            if (cur.close()) {
                return;
            }
            QueueCore next = cur.next();
            while (!curUpdater.compareAndSet(this, cur, next)) {
                if (curUpdater.get(this) != cur) {
                    break;
                }
            }
        }
    }

    public final int size() {
        QueueCore cur = (QueueCore) curUpdater.get(this);
        long state = QueueCore.stateUpdater.get(cur);
        // State packs two 30-bit counters at bits 0 and 30; masking their difference survives
        // wraparound, for example (5 - 1073741822) & 1073741823 gives 7.
        return (((int) ((state >> 30) & 1073741823)) - ((int) ((state >> 0) & 1073741823)))
                & 1073741823;
    }

    public final Object removeFirst() {
        while (true) {
            QueueCore cur = (QueueCore) curUpdater.get(this);
            Object result = cur.poll();
            // FROZEN means move to the next core; any other value, including null, is returned.
            if (result != QueueCore.FROZEN) {
                return result;
            }
            QueueCore next = cur.next();
            while (!curUpdater.compareAndSet(this, cur, next)) {
                if (curUpdater.get(this) != cur) {
                    break;
                }
            }
        }
    }
}
