package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity;

import kotlin.Lazy;

/**
 * Settings row listener bound to one quote currency. A click asks the session manager to store
 * that currency as preferred.
 */
public final class QuoteSettingClickListener implements SettingsItemBase.SettingsListener {
    public final PreferredQuoteSettingsActivity activity;
    public final String quote;

    public QuoteSettingClickListener(PreferredQuoteSettingsActivity activity, String quote) {
        this.activity = activity;
        this.quote = quote;
    }

    @Override // com.taldaria.wazirx.models.settings.item.SettingsItemBase.SettingsListener
    public final void itemClicked() {
        int defaultFlags = PreferredQuoteSettingsActivity.DEFAULT_FLAGS;
        Lazy lazy = AppSessionManager.lazyInstance;
        AppSessionManager manager = ServiceLocator.getInstance();
        // Once the server has the new quote, the list is rebuilt so the mark moves to it.
        kotlin.jvm.functions.Function0<kotlin.Unit> errorHandler = () -> {
            activity.buildItems();
            return kotlin.Unit.INSTANCE;
        };
        ScreenErrorCallback callback = new ScreenErrorCallback(activity, false);
        // Success goes to errorHandler (rebuilds the list); failures go to the callback holding the activity.
        manager.setPreferredQuoteCurrency(quote, errorHandler, callback);
    }
}
