package unnamed;

import com.taldaria.wazirx.models.gifts.GiftConfig;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GiftRepository {
    public static final Lazy giftCacheLazy;
    public GiftConfig cachedConfig;

    /** The shared repository (built on first use, keeping its cached config). */
    public static GiftRepository getInstance() {
        return (GiftRepository) giftCacheLazy.getValue();
    }

    public final void loadGifts(
            boolean bypassExpiredCache, GiftConfigListener iSuccessCallback) {

        GiftConfig config = cachedConfig;
        // The & is non-short-circuit, so both sides are evaluated. The cached config is returned
        // only on a normal load with a cache present.
        if (!bypassExpiredCache & config != null) {
            iSuccessCallback.onGiftConfig(config);
            return;
        }
        ApiServiceClient client = new ApiServiceClient();
        ResponseCallback onSuccess = new ResponseCallback(22, this, iSuccessCallback);
        SwitchCallback onError = new SwitchCallback(iSuccessCallback, 15);
        HashMap<String, Object> headers = new HashMap<>();
        // Cache headers are sent only on normal loads, with a max age of 900. A bypassing load
        // sends none.
        if (!bypassExpiredCache) {
            headers.put("Cache-Allowed", "enabled");
            headers.put("Cache-Max-Age", 900);
        }
        client.service.get("https://api.exchange.example/api/v2/gift/available_gifts", headers)
                .enqueue(new UrlResponseCallback("https://api.exchange.example/api/v2/gift/available_gifts", onSuccess, onError));
    }

    static {
        giftCacheLazy = LazyKt.lazy(new ConstantSupplier(16));
    }
}
