/*
 * GET request for pending travel-rule deposits. When the base class supplies no cache entry, it
 * falls back to a policy keyed by the given string with the value 1800.
 */
package unnamed;

public final class TravelRulePendingDepositsRequest extends ApiRequest {
    public TravelRulePendingDepositsRequest() {
        super((String) null);
        setMethod(HttpMethod.GET);
        this.url = "https://api.example/api/v3/travel_rule/pending_deposits";
    }

    @Override
    public final ApiCachePolicy createCacheEntry(String str) {
        ApiCachePolicy createCacheEntry = super.createCacheEntry(str);
        return createCacheEntry == null ? new ApiCachePolicy(str, 1800) : createCacheEntry;
    }
}
