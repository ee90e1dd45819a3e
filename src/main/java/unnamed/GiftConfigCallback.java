package unnamed;

import com.taldaria.wazirx.models.gifts.GiftConfig;

/** Receives the gift configuration once it is loaded, or the error that stopped the load. */
public interface GiftConfigCallback {
    void onGiftConfigLoaded(GiftConfig config);

    void onError(PopupState popupState);
}
