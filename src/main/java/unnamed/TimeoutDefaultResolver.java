/*
 * An API request whose cache entry falls back to a new ApiCachePolicy for the same key with the
 * value 1800 whenever the parent returns null.
 */
package unnamed;

public final class TimeoutDefaultResolver extends ApiRequest {

    public TimeoutDefaultResolver(String str) {
        super(str);
    }

    @Override
    public final ApiCachePolicy createCacheEntry(String key) {
        ApiCachePolicy createCacheEntry = super.createCacheEntry(key);
        return createCacheEntry != null ? createCacheEntry : new ApiCachePolicy(key, 1800);
    }
}
