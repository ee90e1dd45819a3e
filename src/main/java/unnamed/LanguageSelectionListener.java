package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity;

/**
 * Every mode takes the same steps, so mode does not change what a click does.
 */
public final class LanguageSelectionListener implements SettingsItemBase.SettingsListener {
    public final int mode;

    @Override
    public final void itemClicked() {
        switch (mode) {
            case 0:
                {
                    // The language is applied before it is saved; if ServiceLocator.instance is
                    // null, it is applied but not saved.
                    activity.applyLanguage(languageName);
                    UserSessionManager2 locator = ServiceLocator.getInstance();
                    if (locator != null) {
                        ((LanguageStore) locator.store).saveLanguage(languageCode);
                    }
                    return;
                }
            default:
                {
                    activity.applyLanguage(languageName);
                    UserSessionManager2 locator = ServiceLocator.getInstance();
                    if (locator != null) {
                        ((LanguageStore) locator.store).saveLanguage(languageCode);
                    }
                    return;
                }
        }
    }

    public LanguageSelectionListener(LanguageSettingsActivity activity, String languageName, String languageCode, int mode) {
        this.mode = mode;

        this.activity = activity;
        this.languageName = languageName;
        this.languageCode = languageCode;
    }

    public final LanguageSettingsActivity activity;
    public final String languageName;
    public final String languageCode;

}
