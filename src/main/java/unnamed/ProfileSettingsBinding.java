/*
 * Holds typed references to the views of the settings profile card so code can reach them without
 * lookups. The constructor takes every view in one fixed order and stores each unchanged, and
 * getRoot gives ViewBinding's callers the outer ConstraintLayout that contains the whole card.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of list_item_settings_name: the profile card on top of the settings list. */
public final class ProfileSettingsBinding implements ViewBinding {
    /**
     * The outer layout, so whatever attaches getRoot() attaches this view with every other field
     * below it.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout errorBadge;
    /**
     * The logged-in and logged-out containers are held separately, and this binding neither shows
     * nor hides either of them; the code that fills the card decides which is visible.
     */
    public final ConstraintLayout loggedInContainer;
    public final ConstraintLayout loggedOutContainer;
    public final ConstraintLayout profileContainer;
    /**
     * The binding sets no text or visibility here; errorCountText and errorBadge are only
     * references for the card's filling code.
     */
    public final TextView errorCountText;
    public final Button loginButton;
    public final TextViewPlus kycHintText;
    public final ImageView kycStatusIcon;
    public final TextView kycTitleText;
    public final TextView kycSubtitleText;
    public final TextViewPlus emailText;
    public final TextViewPlus signInHintText;
    public final ConstraintLayout kycActionContainer;
    public final ImageView profileImageOverlay;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout kycStatusContainer;
    public final TextView nameText;
    public final TextView updateProfileText;
    public final ImageView verifiedBadge;
    public final Button signUpButton;
    public final ImageView profileImage;
    public final TextView initialsText;

    /**
     * Each argument is stored as given, with no null check, in the same order as the fields, so a
     * new view needs a parameter at the matching position and every call updated to pass it.
     */
    public ProfileSettingsBinding(ConstraintLayout rootView, ConstraintLayout errorBadge, ConstraintLayout loggedInContainer,
            ConstraintLayout loggedOutContainer, ConstraintLayout profileContainer, TextView errorCountText, Button loginButton,
            TextViewPlus kycHintText, ImageView kycStatusIcon, TextView kycTitleText, TextView kycSubtitleText,
            TextViewPlus emailText, TextViewPlus signInHintText, ConstraintLayout kycActionContainer,
            ImageView profileImageOverlay, TextView titleText, TextView subtitleText, ConstraintLayout kycStatusContainer,
            TextView nameText, TextView updateProfileText, ImageView verifiedBadge, Button signUpButton,
            ImageView profileImage, TextView initialsText) {
        this.rootView = rootView;
        this.errorBadge = errorBadge;
        this.loggedInContainer = loggedInContainer;
        this.loggedOutContainer = loggedOutContainer;
        this.profileContainer = profileContainer;
        this.errorCountText = errorCountText;
        this.loginButton = loginButton;
        this.kycHintText = kycHintText;
        this.kycStatusIcon = kycStatusIcon;
        this.kycTitleText = kycTitleText;
        this.kycSubtitleText = kycSubtitleText;
        this.emailText = emailText;
        this.signInHintText = signInHintText;
        this.kycActionContainer = kycActionContainer;
        this.profileImageOverlay = profileImageOverlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.kycStatusContainer = kycStatusContainer;
        this.nameText = nameText;
        this.updateProfileText = updateProfileText;
        this.verifiedBadge = verifiedBadge;
        this.signUpButton = signUpButton;
        this.profileImage = profileImage;
        this.initialsText = initialsText;
    }

    /**
     * Returns the same object passed first to the constructor, not a separate wrapper view.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
