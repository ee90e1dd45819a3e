/*
 * Routes text-input events from the account-already-exists screen to its activity: input actions
 * do nothing, and a click on the right-hand icon toggles password visibility.
 */
package unnamed;

import com.taldaria.wazirx.views.custom.TextInputListener;
import com.taldaria.wazirx.views.custom.TextInputView;
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity;

public final class AccountExistsInputListener implements TextInputListener {
    public final AccountAlreadyExistsActivity activity;

    public AccountExistsInputListener(AccountAlreadyExistsActivity accountalreadyexistsactivity) {
        activity = accountalreadyexistsactivity;
    }

    @Override
    public final void onInputAction() {
    }

    @Override
    public final void onIconClicked(TextInputView.Side side) {
        // Throws NullPointerException on a null side before the switch is reached.
        side.getClass();
        switch (side) {
            default:
                break;

            // Only the right icon acts; the visibility returned by the toggle is pushed to the
            // activity so its state matches the field.
            case RIGHT:
                activity.setPasswordVisible(activity.getBinding().passwordEditText.togglePasswordVisibility());
                break;
        }
    }

}
