/*
 * Request whose cache entries wrap the given value in an ApiCachePolicy, passing the fixed number
 * 3600 along with it.
 */
package unnamed;

public final class CacheTtlEntryFactory extends ApiRequest {
    @Override
    public final ApiCachePolicy createCacheEntry(String value) {
        return new ApiCachePolicy(value, 3600);
    }

    public CacheTtlEntryFactory(String cacheKey) {
        super(cacheKey);
    }
}
