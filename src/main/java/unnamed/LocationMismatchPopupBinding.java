/*
 * Holds the views of the location mismatch popup as plain fields so callers reach them directly.
 * The constructor only stores each view it is given, and getRoot hands back the outer layout,
 * which is what a host attaches.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of view_kyc_location_mismatch_popup: the KYC location mismatch step. */
public final class LocationMismatchPopupBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextViewPlus errorIcon;
    public final TextView errorMessage;
    public final TextView errorTitle;
    public final LinearLayout reasonsList;
    public final TextView selectReason;
    public final TextView submitButton;

    /**
     * No argument is checked, so a null view is stored as given and fails only when it is used.
     */
    public LocationMismatchPopupBinding(ConstraintLayout root, ConstraintLayout container, TextViewPlus errorIcon,
            TextView errorMessage, TextView errorTitle, LinearLayout reasonsList, TextView selectReason,
            TextView submitButton) {
        this.root = root;
        this.container = container;
        this.errorIcon = errorIcon;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
        this.reasonsList = reasonsList;
        this.selectReason = selectReason;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        // The outer layout is the root, not container.
        return root;
    }
}
