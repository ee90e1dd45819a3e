/*
 * An access-ordered map that holds its size to the limit in cacheConfig by dropping the least
 * recently used entry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ByteArrayLruCache extends LinkedHashMap {
    public final SourceStream cacheConfig;

    public ByteArrayLruCache(SourceStream cacheConfig) {
        // The true flag orders entries by access, so the eldest entry is always the least recently
        // used one.
        super(1000, 0.75f, true);
        this.cacheConfig = cacheConfig;
    }

    // Evicts past the configured size and hands the evicted value to the config.
    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        boolean shouldRemove = size() > this.cacheConfig.maxEntries;
        if (shouldRemove) {
            SourceStream sourceStream = this.cacheConfig;
            // Only the latest evicted value is kept, because each eviction overwrites it.
            sourceStream.evicted = (byte[]) eldest.getValue();
        }
        return shouldRemove;
    }
}
