/*
 * Contract for a cache of CacheEntry values keyed by long, supporting insertion and clearing.
 */
package unnamed;

public interface ValueCache {
    void clear();

    void put(long key, CacheEntry entry);
}
