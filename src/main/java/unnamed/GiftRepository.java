/*
 * Keeps one lazily built repository that fetches the available-gift config and holds the last
 * non-null result in memory. loadGifts answers from that cache unless asked to bypass it.
 * Otherwise it sends a request whose headers permit a 900-second response cache only in the
 * non-bypass case. It then reports either the parsed config or the error to the callback.
 */
package unnamed;

import com.taldaria.wazirx.models.gifts.GiftConfig;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class GiftRepository {
    public static final Lazy giftCacheLazy;
    public GiftConfig cachedConfig;

    /** The shared repository (built on first use, keeping its cached config). */
    public static GiftRepository getInstance() {
        return (GiftRepository) giftCacheLazy.getValue();
    }

    public final void loadGifts(
            boolean bypassExpiredCache, GiftConfigCallback iSuccessCallback) {

        GiftConfig config = cachedConfig;
        // A stored config is returned at once only when bypass is off. A null cache falls through
        // to the network even without bypass.
        if (!bypassExpiredCache & config != null) {
            iSuccessCallback.onGiftConfigLoaded(config);
            return;
        }
        JsonApiRequest request = new JsonApiRequest("gifts");
        request.setUrl("https://api.exchange.example/api/v2/gift/available_gifts");
        HashMap<String, Object> headers = new HashMap<>();
        // Cache headers are added only when not bypassing, so a forced refresh asks for no
        // response caching.
        if (!bypassExpiredCache) {
            headers.put("Cache-Allowed", "enabled");
            headers.put("Cache-Max-Age", 900);
        }
        request.execute(0L, false, headers, response -> {
            GiftConfig loaded = GiftConfig.Companion.init(GsonUtils.fromJsonMap(response));
            // A null parse keeps the previous cache, but null is still passed on to the callback.
            if (loaded != null) {
                cachedConfig = loaded;
            }
            iSuccessCallback.onGiftConfigLoaded(loaded);
            return Unit.INSTANCE;
        }, (error, retry) -> {
            iSuccessCallback.onError(error);
            return Unit.INSTANCE;
        });
    }

    static {
        // LazyKt.lazy defaults to synchronized initialization, so concurrent first calls share one
        // instance.
        giftCacheLazy = LazyKt.lazy(GiftRepository::new);
    }
}
