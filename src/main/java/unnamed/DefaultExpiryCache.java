/*
 * Returns the cache policy the parent class gives for a key, and when that is null, a new
 * ApiCachePolicy for the same key with the value 600.
 */
package unnamed;

public final class DefaultExpiryCache extends ApiRequest {
    @Override
    public final ApiCachePolicy createCacheEntry(String str) {
        str.getClass();
        ApiCachePolicy apiCachePolicy = super.createCacheEntry(str);
        if (apiCachePolicy != null) {
            return apiCachePolicy;
        }
        return new ApiCachePolicy(str, 600);
    }

    public DefaultExpiryCache(String str) {
        super(str);
    }
}
