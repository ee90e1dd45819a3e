/*
 * Sets up a GET request for coin metadata and fetches it with a currency parameter, reporting
 * through the given success and failure functions. createCacheEntry keeps the superclass policy
 * when there is one and otherwise builds one from the key and 3600.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoinMetaDataRequest extends ApiRequest {
    public CoinMetaDataRequest() {
        super(null);
        setMethod(HttpMethod.GET);
        // Touches the URL configuration before the endpoint is set.
        int flag = AppUrlHelper.defaultFlag;
        url = "https://api.example/api/v3/coin_meta_data";
    }

    @Override
    public final ApiCachePolicy createCacheEntry(String cacheKey) {
        // getClass() throws NullPointerException for a null key before any cache work is done.
        cacheKey.getClass();

        ApiCachePolicy apiCachePolicy = super.createCacheEntry(cacheKey);
        return apiCachePolicy != null ? apiCachePolicy : new ApiCachePolicy(cacheKey, 3600);
    }

    public final void fetchByCurrency(String currency, Function1 success, Function2 failure) {
        // A null currency fails here with NullPointerException, before any request is built.
        currency.getClass();

        // Insertion-ordered map holding the single currency query parameter.
        LinkedHashMap params = new LinkedHashMap();
        params.put("currency", currency);
        ApiResponseHandler2 handler = new ApiResponseHandler2(this, failure, success, 4);
        ApiRequest.execute(this, 0L, false, null, params, null, null, null, null, null, null, handler, failure, 1015);
    }
}
