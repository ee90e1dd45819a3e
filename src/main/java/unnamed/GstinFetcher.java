/*
 * Fetches the user's GSTIN through a Service made by ExchangeApiClient, optionally adding cache
 * headers. The reply goes to the given handlers through ApiResponseCallback.
 */
package unnamed;

import java.util.HashMap;

public final class GstinFetcher {
    public final Service service;

    public final void fetchUserGstin(Boolean useCache, GstinResponseHandler callback, GstinErrorHandler dispatcher) {
        final HashMap<String, Object> headers = new HashMap<>();
        if (!useCache) {
            headers.put("Cache-Allowed", "enabled");
            // The max-age goes in as the Integer 1800 beside a String header, which is why the map
            // holds Object values.
            headers.put("Cache-Max-Age", 1800);

        }

        this.service.get("https://x.trading.example/api/v2/user-gstin", headers, new HashMap<>()).enqueue(new ApiResponseCallback("https://x.trading.example/api/v2/user-gstin", callback, dispatcher));
    }

    public GstinFetcher() {
        super();
        Object service = ExchangeApiClient.getApiService().create(Service.class);
        this.service = (Service) service;
    }
}
