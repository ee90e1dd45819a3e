package unnamed;

import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity;

public final class SecuritySettingsClickListener implements SettingsItemBase.SettingsListener {
    public final SecuritySettingsActivity activity;

    public SecuritySettingsClickListener(SecuritySettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void itemClicked() {
        // Each click opens the account security page (where two-factor authentication is set up), signed in.
        new com.taldaria.wazirx.models.action.OpenAuthenticatedLinkAction("https://app.example/settings/accountSecurity",
                this.activity.getString(com.taldaria.wazirx.R.string.two_factor_authentication)).trigger(this.activity, null);
    }
}
