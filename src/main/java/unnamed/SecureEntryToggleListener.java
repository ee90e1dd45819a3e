package unnamed;

import com.taldaria.wazirx.views.custom.TextInputListener;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity;

/** The eye icon of a password field on the update-password screen: shows or hides the password. */
public final class SecureEntryToggleListener implements TextInputListener {
    public final TextInputView textInput;
    public final UpdatePasswordActivity activity;

    public SecureEntryToggleListener(TextInputView textInput, UpdatePasswordActivity activity) {
        this.textInput = textInput;
        this.activity = activity;
    }

    @Override
    public final void onIconClicked(TextInputView.Side side) {
        // Only the icon on the right toggles; the new state picks the icon shown.
        if (side == TextInputView.Side.RIGHT) {
            activity.toggleSecureEntry(textInput.togglePasswordVisibility(), textInput);
        }
    }

    @Override
    public final void onInputAction() {
    }
}
