/*
 * Keeps direct references to every view of the selected KYC level's card. They are handed to the
 * constructor one by one instead of being looked up, so the class does no id lookup and no checks.
 * Its fields are public and final.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** Binding of list_item_kyc_entrypoint_user: the selected KYC level's card (status, estimate, verify button). */
public final class ListItemKycEntrypointUserBinding implements ViewBinding {
    /**
     * getRoot returns root. layout is stored separately, and the shown code does not require it to
     * be a different view.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout layout;
    public final LinearLayout estimatedTimeLayout;
    public final TextView estimatedTimeTitle;
    public final ConstraintLayout itemBackground;
    public final TextView itemSubtitle;
    public final TextView itemTitle;
    public final ConstraintLayout kycRejectedView;
    public final TextViewPlus kycVerified;
    public final ImageView levelIcon;
    public final TextView levelTitle;
    public final TextViewPlus rejectedIcon;
    public final TextView rejectedMessage;
    public final TextView rejectedTitle;
    public final TextViewPlus timeIcon;
    public final Button verifyBtn;

    /**
     * Arguments are stored only by position. Several share a type (TextView, TextViewPlus,
     * ConstraintLayout), so passing two of them in swapped order still compiles and binds the
     * wrong view.
     */
    public ListItemKycEntrypointUserBinding(ConstraintLayout root, ConstraintLayout layout, LinearLayout estimatedTimeLayout,
            TextView estimatedTimeTitle, ConstraintLayout itemBackground, TextView itemSubtitle, TextView itemTitle,
            ConstraintLayout kycRejectedView, TextViewPlus kycVerified, ImageView levelIcon, TextView levelTitle,
            TextViewPlus rejectedIcon, TextView rejectedMessage, TextView rejectedTitle, TextViewPlus timeIcon,
            Button verifyBtn) {
        this.root = root;
        this.layout = layout;
        this.estimatedTimeLayout = estimatedTimeLayout;
        this.estimatedTimeTitle = estimatedTimeTitle;
        this.itemBackground = itemBackground;
        this.itemSubtitle = itemSubtitle;
        this.itemTitle = itemTitle;
        this.kycRejectedView = kycRejectedView;
        this.kycVerified = kycVerified;
        this.levelIcon = levelIcon;
        this.levelTitle = levelTitle;
        this.rejectedIcon = rejectedIcon;
        this.rejectedMessage = rejectedMessage;
        this.rejectedTitle = rejectedTitle;
        this.timeIcon = timeIcon;
        this.verifyBtn = verifyBtn;
    }

    /**
     * Returns root typed as View, never the layout field.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
