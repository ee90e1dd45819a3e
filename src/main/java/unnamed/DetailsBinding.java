/*
 * Holds the views of one KYC details list row, each passed in ready-made by whoever builds the
 * row; the class looks nothing up and only stores the views and returns the root. Most fields come
 * in label and value pairs, one pair per detail, besides two container layouts and the title and
 * subtitle.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of list_item_kyc_details: the user's verified KYC details (name, documents, date of birth, address). */
public final class DetailsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView aadharLabel;
    public final TextView aadharValue;
    public final TextView addressLabel;
    public final TextView addressValue;
    public final LinearLayout layout;
    public final LinearLayout detailsContainer;
    public final TextView dobLabel;
    public final TextView dobValue;
    public final TextView drivingLicenseLabel;
    public final TextView drivingLicenseValue;
    public final TextView nameLabel;
    public final TextView nameValue;
    public final TextView panLabel;
    public final TextView panValue;
    public final TextView passportLabel;
    public final TextView passportValue;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments are stored in order as given with nothing checked or looked up, so the caller must
     * pass the views in exactly this order; two TextViews swapped would still compile and show in
     * the wrong place.
     */
    public DetailsBinding(LinearLayout root, TextView aadharLabel, TextView aadharValue, TextView addressLabel,
            TextView addressValue, LinearLayout layout, LinearLayout detailsContainer, TextView dobLabel, TextView dobValue,
            TextView drivingLicenseLabel, TextView drivingLicenseValue, TextView nameLabel, TextView nameValue,
            TextView panLabel, TextView panValue, TextView passportLabel, TextView passportValue, TextView subtitle,
            TextView title) {
        this.root = root;
        this.aadharLabel = aadharLabel;
        this.aadharValue = aadharValue;
        this.addressLabel = addressLabel;
        this.addressValue = addressValue;
        this.layout = layout;
        this.detailsContainer = detailsContainer;
        this.dobLabel = dobLabel;
        this.dobValue = dobValue;
        this.drivingLicenseLabel = drivingLicenseLabel;
        this.drivingLicenseValue = drivingLicenseValue;
        this.nameLabel = nameLabel;
        this.nameValue = nameValue;
        this.panLabel = panLabel;
        this.panValue = panValue;
        this.passportLabel = passportLabel;
        this.passportValue = passportValue;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        // Returns the root LinearLayout given to the constructor, the view DetailsViewHolder is
        // built around.
        return root;
    }
}
