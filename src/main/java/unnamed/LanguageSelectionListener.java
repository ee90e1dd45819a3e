/*
 * Settings click listener that applies a language to the language settings screen, then records it
 * in the app session when a session manager exists. Both mode branches run the same steps, so the
 * mode value does not change what a click does. The activity and strings are fixed at construction
 * and read on each click.
 */
package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity;

public final class LanguageSelectionListener implements SettingsItemBase.SettingsListener {
    public final int mode;

    @Override
    public final void itemClicked() {
        switch (mode) {
            case 0:
                {
                    // The language is applied before it is saved to the session. languageName holds
                    // the language code (the screen passes the code first, then the title).
                    activity.setLanguage(languageName);
                    AppSessionManager locator = ServiceLocator.getInstance();
                    // getInstance() can return null; then the screen still switches language but
                    // the session keeps its old value.
                    if (locator != null) {
                        locator.setLanguage(languageName);
                    }
                    return;
                }
            default:
                {
                    // Same order as case 0: the screen is updated first, the session second.
                    activity.setLanguage(languageName);
                    AppSessionManager locator = ServiceLocator.getInstance();
                    if (locator != null) {
                        locator.setLanguage(languageName);
                    }
                    return;
                }
        }
    }

    /**
     * mode only selects a branch in itemClicked, and both branches act alike.
     */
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
