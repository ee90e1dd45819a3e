/*
 * Reacts to icon taps on a password field. A tap on the right-side icon toggles the field's
 * password visibility and passes the result, together with the field, to the activity's
 * updateSecureEntry. Taps on other sides and the input action do nothing.
 */
package unnamed;

import com.taldaria.wazirx.views.custom.TextInputListener;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity;

public final class PasswordConfirmListener implements TextInputListener {
    public final TextInputView textInput;
    public final ConfirmPasswordResetActivity activity;

    public PasswordConfirmListener(TextInputView textInput, ConfirmPasswordResetActivity activity) {
        this.textInput = textInput;
        this.activity = activity;
    }

    @Override
    public final void onIconClicked(TextInputView.Side side) {
        switch (side) {
            case RIGHT:
                activity.updateSecureEntry(textInput.togglePasswordVisibility(),
                        textInput);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onInputAction() {

    }
}
