/*
 * A request type whose cache policy comes from the parent when it gives one. Otherwise it creates
 * a new ApiCachePolicy for the same key with the value 3600.
 */
package unnamed;

public final class TtlCache extends ApiRequest {

    @Override
    public final ApiCachePolicy createCacheEntry(String cacheKey) {
        ApiCachePolicy createCacheEntry = super.createCacheEntry(cacheKey);
        if (createCacheEntry != null) {
            return createCacheEntry;
        }
        // Fall back to a default policy.
        return new ApiCachePolicy(cacheKey, 3600);
    }

    public TtlCache(String ttlKey) {
        super(ttlKey);
    }
}
