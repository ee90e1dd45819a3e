/*
 * Turns a web-service response into gifts for a GiftsView: onSuccess parses the JSON string into a
 * list of maps, builds a Gift from each and hands the list on, while onError forwards the error
 * unchanged.
 */
package unnamed;

import com.taldaria.wazirx.models.gifts.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GiftsResponseHandler implements DeleteAddressCallback, WebServiceCallback {

    public final GiftsView callback;

    public GiftsResponseHandler(GiftsView callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        String doc = (String) result;
        List<Gift> gifts = new ArrayList<>();
        // A null body, or a null list from GsonUtils.fromJsonList, still ends in showGifts with an
        // empty list; entries for which no Gift is built are skipped.
        if (doc != null) {
            List entries = GsonUtils.fromJsonList(doc);
            if (entries != null) {
                for (Object entry : entries) {
                    Gift gift = Gift.Companion.init((Map<String, Object>) entry);
                    if (gift != null) gifts.add(gift);
                }
            }
        }
        callback.showGifts(gifts);
    }

    @Override
    public void onError(PopupState errorObject) {
        callback.showError(errorObject);
    }

}
