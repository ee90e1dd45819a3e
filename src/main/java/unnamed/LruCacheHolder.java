/*
 * Holds one process-wide android.util.LruCache with a maximum size of 16, shared through a static
 * field.
 */
package unnamed;

import android.util.LruCache;

public abstract class LruCacheHolder {
    public static final LruCache cache = new LruCache<>(16);
}
