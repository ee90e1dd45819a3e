package unnamed;

import com.taldaria.wazirx.views.custom.TextInputListener;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity;

/** The eye icon of the e-mail sign-in password field: shows or hides the password. */
public final class PasswordToggleListener implements TextInputListener {
    public final ContinueWithEmailActivity activity;

    public PasswordToggleListener(ContinueWithEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onIconClicked(TextInputView.Side side) {
        // Only the icon on the right toggles; the new state picks the icon shown.
        if (side == TextInputView.Side.RIGHT) {
            activity.setPasswordVisible(activity.binding.passwordInput.togglePasswordVisibility());
        }
    }

    @Override
    public final void onInputAction() {
    }
}
