/*
 * Cache on LruCacheBase whose recycle hook returns each key to the shared ObjectPoolEntry pool
 * while holding that deque's lock.
 */
package unnamed;

import java.util.ArrayDeque;

public final class DequeRecycler extends LruCacheBase {
    public DequeRecycler(long size) {
        super(size);
    }

    @Override
    public final void recycle(Object key, Object value) {
        ArrayDeque pool = ObjectPoolEntry.pool;
        synchronized (pool) {
            pool.offer((ObjectPoolEntry) key);
        }
    }
}
