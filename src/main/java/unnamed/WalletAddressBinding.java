package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The views of layout view_wallet_address (one saved address card), in its constructor's order. */
public final class WalletAddressBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** The address verification warning. */
    public final TextView titleView;
    /** "Address" label and the address. */
    public final TextView subtitleView;
    public final TextView priceView;
    /** The change button. */
    public final TextView changeView;
    /** "Memo" label and the memo. */
    public final TextView volumeView;
    public final TextView highView;
    /** The address's name. */
    public final TextView lowView;
    /** "Network" label and the network. */
    public final TextView openView;
    public final TextView closeView;
    /** The options button. */
    public final TextViewPlus symbolView;
    /** The card (the layout's root), tapped to pick the address. */
    public final ConstraintLayout containerView;
    /** The action banner: its icon and text. */
    public final ConstraintLayout bannerContainer;
    public final TextViewPlus dividerView;
    public final TextView timeView;
    /** The destination (provider) tag: its text and background. */
    public final TextView statusView;
    public final ConstraintLayout contentContainer;
    /** The verification status tag: its text and background. */
    public final TextView actionView;
    public final ConstraintLayout dividerContainer;
    /** The universal tag: its text and background. */
    public final TextView badgeView;
    public final ConstraintLayout separatorView;
    /** The verified icon. */
    public final ImageView iconView;

    public WalletAddressBinding(ConstraintLayout root, TextView titleView, TextView subtitleView, TextView priceView,
            TextView changeView, TextView volumeView, TextView highView, TextView lowView, TextView openView,
            TextView closeView, TextViewPlus symbolView, ConstraintLayout containerView, ConstraintLayout bannerContainer,
            TextViewPlus dividerView, TextView timeView, TextView statusView, ConstraintLayout contentContainer,
            TextView actionView, ConstraintLayout dividerContainer, TextView badgeView, ConstraintLayout separatorView,
            ImageView iconView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.changeView = changeView;
        this.volumeView = volumeView;
        this.highView = highView;
        this.lowView = lowView;
        this.openView = openView;
        this.closeView = closeView;
        this.symbolView = symbolView;
        this.containerView = containerView;
        this.bannerContainer = bannerContainer;
        this.dividerView = dividerView;
        this.timeView = timeView;
        this.statusView = statusView;
        this.contentContainer = contentContainer;
        this.actionView = actionView;
        this.dividerContainer = dividerContainer;
        this.badgeView = badgeView;
        this.separatorView = separatorView;
        this.iconView = iconView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
