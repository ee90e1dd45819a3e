/*
 * POST request that sends the user's marketing-communication consent flag as a two-entry JSON body
 * to a URL fixed in the constructor. On success, the caller's no-argument callback runs; failures
 * go straight to the two-argument failure callback.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MarketingConsentRequest extends ApiRequest {
    public MarketingConsentRequest() {
        super(null);
        setMethod(HttpMethod.POST);
        int pathCode = AppUrlHelper.defaultFlag;
        url = "https://x.exchange.example/exchange-falcon/api/v1.0/members/consent";
    }

    public final void sendMarketingConsent(boolean enabled, Function0 onSuccess, Function2 onFailure) {
        // The map keeps insertion order, so the serialized body lists its entries in the order
        // they are put.
        Map payload = new LinkedHashMap();
        payload.put("", "marketing_communication_consent");
        payload.put("value", enabled);
        String jsonPayload = GsonUtils.toJson(payload);
        // A null serialization result is sent as an empty body.
        execute(this, 0L, false, null, null, jsonPayload == null ? "" : jsonPayload,
                null, null, null, null, null,
                response -> {
                    onSuccess.invoke();
                    return kotlin.Unit.INSTANCE;
                },
                onFailure, 1007);
    }
}
