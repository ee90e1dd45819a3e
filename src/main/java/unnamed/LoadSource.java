/*
 * Enumerates where loaded data came from: local, remote, either of two disk caches, or memory.
 */
package unnamed;

public enum LoadSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE
}
