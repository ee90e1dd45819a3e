/*
 * GET request to a fixed members endpoint, with a fallback cache policy.
 */
package unnamed;

public final class MembersMeRequest extends ApiRequest {
  public MembersMeRequest() {
	super(null);
	setMethod(HttpMethod.GET);
	super.url = "https://x.exchange.example/exchange-falcon/api/v1.0/members/me";
  }

	      @Override 
	  public final ApiCachePolicy createCacheEntry(String str) {
	// Uses the superclass policy when there is one; otherwise it builds a new ApiCachePolicy for
	// the same key with the value 1800.
	ApiCachePolicy apiCachePolicyCreateCacheEntry = super.createCacheEntry(str);
	return apiCachePolicyCreateCacheEntry != null ? apiCachePolicyCreateCacheEntry : new ApiCachePolicy(str, 1800);
    }
}
