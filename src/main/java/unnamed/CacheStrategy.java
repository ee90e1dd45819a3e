/*
 * Decides from a kind code and a load source whether a loaded result should be cached, with three
 * shared instances for kinds 0, 1 and 2.
 */
package unnamed;

public final class CacheStrategy {
    public static final CacheStrategy NEVER = new CacheStrategy(0);
    public static final CacheStrategy NOT_LOCAL = new CacheStrategy(1);
    public static final CacheStrategy REMOTE_ONLY = new CacheStrategy(2);
    public final int kind;

    public CacheStrategy(int kind) {
        this.kind = kind;
    }

    // 0: never, 1: unless loaded from a local cache, otherwise: only remote loads
    public final boolean shouldCache(LoadSource loadSource) {
        int i = this.kind;
        if (i == 0) {
            return false;
        }
        // Any kind other than 0 or 1 lands here, not just 2: REMOTE_ONLY with DATA_DISK_CACHE
        // gives false.
        if (i != 1) {
            return loadSource == LoadSource.REMOTE;
        }
        // Kind 1 caches every source except the two local caches: MEMORY_CACHE gives false and
        // REMOTE gives true.
        return (loadSource == LoadSource.DATA_DISK_CACHE || loadSource == LoadSource.MEMORY_CACHE) ? false : true;
    }
}
