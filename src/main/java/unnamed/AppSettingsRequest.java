/*
 * Describes a GET request to a fixed settings endpoint, with a cache policy of 7200 for each key
 * used only when the parent class supplies none.
 */
package unnamed;

public final class AppSettingsRequest extends ApiRequest {
   public AppSettingsRequest() {
      super(null);
      setMethod(HttpMethod.GET);
      int environment = AppUrlHelper.defaultFlag;
      this.url = "https://api.example/app-backend/api/v6.0/app-settings";
   }

   @Override
   public final ApiCachePolicy createCacheEntry(String key) {
      ApiCachePolicy policy = super.createCacheEntry(key);
      if (policy != null) {
         return policy;
      }
      // Reached only when the parent returned null for this key.
      return new ApiCachePolicy(key, 7200);
   }
}
