/*
 * Supplies a provider source and looks up cache entries by string id.
 */
package unnamed;

public interface CacheProvider {
    ProviderSource get();

    CacheEntry find(String id);
}
