/*
 * Holds the futures activation success screen's views for FuturesActivationSuccessView and its
 * callbacks. The constructor's parameter names describe the layout parts, while the fields carry
 * other names; FuturesActivationWalletCallback reaches the parts through those field names.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Views of view_futures_activation_success, named for the part each plays in
 * FuturesActivationSuccessView: the success tick and title, the step badge, the "how it works"
 * heading, the bank, spot and futures steps (label and sub-label each), the fund texts, the
 * footer label and the call-to-action button.
 */
public final class FuturesActivationSuccessBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LinearLayout bannerContainer;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final ImageView bankToSpotArrow;
    public final Button badgeView;
    public final TextView priceView;
    public final TextView changeView;
    public final LinearLayout dividerView;
    public final TextView volumeView;
    public final ImageView futuresIcon;
    public final TextView highView;
    public final TextView lowView;
    public final ConstraintLayout containerView;
    public final LinearLayout contentContainer;
    public final TextView openView;
    public final ImageView footerDivider;
    public final TextView closeView;
    public final ImageView spotToFuturesArrow;
    public final TextView timeView;
    public final View separatorView;
    public final ImageView confettiBanner;
    public final TextViewPlus symbolView;
    public final TextView statusView;
    public final TextView actionView;

    /**
     * Each argument goes to the field in the same position, so the parameter name tells which
     * layout part a field holds.
     */
    public FuturesActivationSuccessBinding(ConstraintLayout rootLayout, LinearLayout bankContainer, TextView bankExtra,
            ImageView bankIcon, TextView bankLabel, ImageView bankToSpotArrow, Button ctaButton,
            TextView fundDescriptionLabel, TextView fundTitleLabel, LinearLayout futuresContainer, TextView futuresExtra,
            ImageView futuresIcon, TextView futuresLabel, TextView howItWorksLabel, ConstraintLayout container,
            LinearLayout spotContainer, TextView spotExtra, ImageView spotIcon, TextView spotLabel,
            ImageView spotToFuturesArrow, TextView stepLabel, View stepLine, ImageView successConfettiBanner,
            TextViewPlus successTick, TextView titleLabel, TextView footerLabel) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bankContainer;
        this.titleView = bankExtra;
        this.iconView = bankIcon;
        this.subtitleView = bankLabel;
        this.bankToSpotArrow = bankToSpotArrow;
        // badgeView holds the ctaButton argument. FuturesActivationWalletCallback sets its text
        // and its FundActionClickListener.
        this.badgeView = ctaButton;
        // priceView holds fundDescriptionLabel, which receives the deposit or transfer
        // description.
        this.priceView = fundDescriptionLabel;
        // changeView holds fundTitleLabel, which receives the deposit or transfer title.
        this.changeView = fundTitleLabel;
        this.dividerView = futuresContainer;
        this.volumeView = futuresExtra;
        this.futuresIcon = futuresIcon;
        // highView holds futuresLabel and lowView holds howItWorksLabel, so these names do not
        // describe prices.
        this.highView = futuresLabel;
        this.lowView = howItWorksLabel;
        this.containerView = container;
        this.contentContainer = spotContainer;
        this.openView = spotExtra;
        this.footerDivider = spotIcon;
        this.closeView = spotLabel;
        this.spotToFuturesArrow = spotToFuturesArrow;
        // timeView holds stepLabel and separatorView holds stepLine.
        this.timeView = stepLabel;
        this.separatorView = stepLine;
        this.confettiBanner = successConfettiBanner;
        // symbolView holds the successTick text view, statusView the title label and actionView
        // the footer label.
        this.symbolView = successTick;
        this.statusView = titleLabel;
        this.actionView = footerLabel;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout passed first, which is the screen's outermost view.
        return rootLayout;
    }
}
