/*
 * Builds the profile row's view holder from an inflated layout. bind looks up eleven child ids in
 * order and fails on the first one it cannot find. It then casts the results into typed fields.
 * The constructor is private, so bind is the only way to get an instance.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.taldaria.wazirx.R;

/**
 * The views of the account settings profile row (layout list_item_settings_profile): sign-in buttons
 * while logged out; name, email, phone and the KYC prompt while logged in.
 */
public final class SettingsProfileItemBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout loggedOutContainer;
    public final Button loginButton;
    public final Button signUpButton;
    public final ConstraintLayout loggedInContainer;
    public final TextView nameText;
    public final TextView emailText;
    public final TextView emailAction;
    public final TextView phoneText;
    public final TextView phoneAction;
    public final ConstraintLayout kycContainer;
    public final TextView kycLabel;

    private SettingsProfileItemBinding(ConstraintLayout rootLayout, ConstraintLayout loggedOutContainer, Button loginButton,
                                       Button signUpButton, ConstraintLayout loggedInContainer, TextView nameText,
                                       TextView emailText, TextView emailAction, TextView phoneText, TextView phoneAction,
                                       ConstraintLayout kycContainer, TextView kycLabel) {
        this.rootLayout = rootLayout;
        this.loggedOutContainer = loggedOutContainer;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.loggedInContainer = loggedInContainer;
        this.nameText = nameText;
        this.emailText = emailText;
        this.emailAction = emailAction;
        this.phoneText = phoneText;
        this.phoneAction = phoneAction;
        this.kycContainer = kycContainer;
        this.kycLabel = kycLabel;
    }

    /** Finds the row's views in view (the inflated layout); a missing view is reported by its id name. */
    public static SettingsProfileItemBinding bind(View view) {
        // The position of each id fixes its index in found, and the constructor call below reads
        // found by the same indexes; for example, login_btn is index 1 and becomes loginButton.
        // Inserting an id shifts every later index.
        int[] ids = {R.id.container_logged_out, R.id.login_btn, R.id.signup_btn, R.id.container_logged_in, R.id.profile_name,
                R.id.profile_email, R.id.profile_email_action, R.id.profile_phone, R.id.profile_phone_action,
                R.id.profile_kyc_container, R.id.profile_action_kyc_label};
        // One slot per id, eleven here.
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Only descendants are searched; the root is not in ids and is cast directly as
            // rootLayout.
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // The message names the resource by getResourceName. Ids after the missing one are
                // never looked up.
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast must match the layout's view type, and view itself must be a ConstraintLayout,
        // or a ClassCastException is thrown.
        return new SettingsProfileItemBinding((ConstraintLayout) view, (ConstraintLayout) found[0], (Button) found[1],
                (Button) found[2], (ConstraintLayout) found[3], (TextView) found[4], (TextView) found[5], (TextView) found[6],
                (TextView) found[7], (TextView) found[8], (ConstraintLayout) found[9], (TextView) found[10]);
    }
}
