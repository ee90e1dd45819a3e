/*
 * Builds a cache policy by deferring to the parent. When the parent returns null, it creates a new
 * policy for the key with a value of 600.
 */
package unnamed;

public final class DefaultValueCache extends ApiRequest {
    public DefaultValueCache(String endpoint) {
        super(endpoint);
    }

    @Override
    public final ApiCachePolicy createCacheEntry(String str) {
        str.getClass();
        ApiCachePolicy defaultValueCache = super.createCacheEntry(str);
        return defaultValueCache != null ? defaultValueCache : new ApiCachePolicy(str, 600);
    }
}
