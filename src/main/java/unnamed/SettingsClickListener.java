package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.settings.item.SettingsItemName;

/**
 * The profile row of the settings list (SettingsProfileHolder): each view tells the item's listener
 * which part was tapped: 0 the KYC status card, 1 the self-declaration button, 2 the profile
 * (name), 3 login, 4 sign up.
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final SettingsItemName item;
    public final int kind;

    public SettingsClickListener(SettingsItemName item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SettingsItemName.SettingsListener listener = item.getListener();
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 0:
                listener.kycActionClicked();
                return;
            case 1:
                listener.selfDeclarationClicked();
                return;
            case 2:
                listener.nameClicked();
                return;
            case 3:
                listener.loginClicked();
                return;
            default:
                listener.signupClicked();
        }
    }
}
