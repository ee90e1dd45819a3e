/*
 * Sets up a GET request to the latest-documents endpoint and supplies a fallback cache policy when
 * the parent provides none.
 */
package unnamed;

public final class KycLatestDocumentsRequest extends ApiRequest {
   public KycLatestDocumentsRequest() {
      super(null);
      this.setMethod(HttpMethod.GET);
      this.setUrl("https://api.exchange.example/falcon-service/api/v1.0/kyc/latest-documents");
   }

   @Override
   public final ApiCachePolicy createCacheEntry(String cacheKey) {
      cacheKey.getClass();
      ApiCachePolicy cached = super.createCacheEntry(cacheKey);
      ApiCachePolicy policy = cached;
      // When the parent has no policy, a new one keyed by cacheKey with value 1800 is returned.
      if (cached == null) {
         policy = new ApiCachePolicy(cacheKey, 1800);
      }

      return policy;
   }
}
