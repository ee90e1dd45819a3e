/*
 * Binds either a tooltip window or the views of a wallet recovery token list item, using one set
 * of untyped fields whose meaning depends on kind. The context constructor inflates the tooltip
 * layout and prepares its window parameters, a Rect and two int pairs. inflate looks up each child
 * of the list-item layout by id and builds a kind 2 binding, failing with the resource name of the
 * first missing view. The eight-argument constructor takes its kind from the caller, and getRoot
 * returns the tooltip view for kind 0 and the root layout for every other kind.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Kind 0 holds a tooltip popup built from a context; the other kinds hold the views of an inflated layout.
 */
public final class WalletRecoveryTokenBinding implements ViewBinding {

    /**
     * The Object fields hold different types for each kind, so any cast on them must follow this
     * value.
     */
    public final int kind;

    /**
     * Window layout parameters for kind 0, a TextViewPlus for kind 2, and the icon view from the
     * eight-argument constructor.
     */
    public final Object fundsArrowIcon;

    /**
     * A Rect for kind 0, a TextViewPlus for kind 2, and the container ViewGroup otherwise.
     */
    public final Object fundsCurrencyAmount;

    /**
     * An int[2] for kind 0, the root ConstraintLayout again for kind 2, and the subtitle text
     * otherwise.
     */
    public final Object rootLayout;

    /**
     * An int[2] for kind 0, the wallet container for kind 2, and the detail text otherwise.
     */
    public final Object walletContainer;

    /**
     * The Context for kind 0 and the root ConstraintLayout for the other kinds, which getRoot
     * casts.
     */
    public final Object rootView;

    /**
     * The inflated tooltip view for kind 0, which getRoot returns; the separator for kind 2; and
     * the header text otherwise.
     */
    public final View walletItemSeparator;

    /**
     * The message text inside the tooltip for kind 0, and the title text for the other kinds.
     */
    public final TextView fundsCurrencyTitle;

    public WalletRecoveryTokenBinding(Context context) {
        kind = 0;
        // The parameters are filled in below the field setup: a sub-panel window sized to its
        // content, translucent, neither focusable nor touchable, and with the tooltip animation.
        fundsArrowIcon = new WindowManager.LayoutParams();
        fundsCurrencyAmount = new Rect();
        rootLayout = new int[2];
        walletContainer = new int[2];
        this.rootView = context;
        // Inflated with no parent, so the tooltip's root gets no layout params from a container.
        walletItemSeparator = LayoutInflater.from(context).inflate(com.taldaria.wazirx.R.layout.abc_tooltip, null);
        fundsCurrencyTitle = (TextView) walletItemSeparator.findViewById(com.taldaria.wazirx.R.id.message);
        ((WindowManager.LayoutParams) fundsArrowIcon).setTitle(WalletRecoveryTokenBinding.class.getSimpleName());
        ((WindowManager.LayoutParams) fundsArrowIcon).packageName = context.getPackageName();
        ((WindowManager.LayoutParams) fundsArrowIcon).type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        ((WindowManager.LayoutParams) fundsArrowIcon).width = WindowManager.LayoutParams.WRAP_CONTENT;
        ((WindowManager.LayoutParams) fundsArrowIcon).height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((WindowManager.LayoutParams) fundsArrowIcon).format = PixelFormat.TRANSLUCENT;
        ((WindowManager.LayoutParams) fundsArrowIcon).windowAnimations = com.taldaria.wazirx.R.style.Animation_AppCompat_Tooltip;
        ((WindowManager.LayoutParams) fundsArrowIcon).flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    /**
     * Used by inflate, which passes the same layout as rootView and rootView2, so rootLayout
     * repeats rootView.
     */
    public WalletRecoveryTokenBinding(
            ConstraintLayout rootView,
            TextViewPlus fundsArrowIcon,
            TextViewPlus fundsCurrencyAmount,
            ConstraintLayout rootView2,
            TextView fundsCurrencyTitle,
            ConstraintLayout walletContainer,
            View walletItemSeparator) {
        this.kind = 2;
        this.rootView = rootView;
        this.fundsArrowIcon = fundsArrowIcon;
        this.fundsCurrencyAmount = fundsCurrencyAmount;
        this.rootLayout = rootView2;
        this.fundsCurrencyTitle = fundsCurrencyTitle;
        this.walletContainer = walletContainer;
        this.walletItemSeparator = walletItemSeparator;
    }

    /**
     * Stores its views in a different pattern from kind 2. The header goes into
     * walletItemSeparator, the icon into fundsArrowIcon, the container into fundsCurrencyAmount,
     * the subtitle into rootLayout and the detail into walletContainer.
     */
    public WalletRecoveryTokenBinding(
            ConstraintLayout rootView,
            TextView headerView,
            View iconView,
            ViewGroup container,
            TextView titleView,
            TextView subtitleView,
            TextView detailView,
            int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.walletItemSeparator = headerView;
        this.fundsArrowIcon = iconView;
        this.fundsCurrencyAmount = container;
        this.fundsCurrencyTitle = titleView;
        this.rootLayout = subtitleView;
        this.walletContainer = detailView;
    }

    /**
     * Inflates the list item without attaching it to parent, then checks the required children in
     * order. viewId always holds the id being checked, so the failure message names the first
     * missing one.
     */
    public static WalletRecoveryTokenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_wallet_recovery_token, parent, false);
        int viewId = R.id.funds_arrow_icon;
        TextViewPlus fundsArrowIcon = (TextViewPlus) ViewFinder.findChildViewById(view, R.id.funds_arrow_icon);
        if (fundsArrowIcon != null) {
            viewId = R.id.funds_currency_amount;
            TextViewPlus fundsCurrencyAmount = (TextViewPlus) ViewFinder.findChildViewById(view, R.id.funds_currency_amount);
            if (fundsCurrencyAmount != null) {
                // The inflated view itself is the root layout and needs no lookup.
                ConstraintLayout rootView = (ConstraintLayout) view;
                viewId = R.id.funds_currency_title;
                TextView fundsCurrencyTitle = (TextView) ViewFinder.findChildViewById(view, R.id.funds_currency_title);
                if (fundsCurrencyTitle != null) {
                    viewId = R.id.wallet_container;
                    ConstraintLayout walletContainer = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.wallet_container);
                    if (walletContainer != null) {
                        viewId = R.id.wallet_item_separator;
                        View walletItemSeparator = ViewFinder.findChildViewById(view, R.id.wallet_item_separator);
                        if (walletItemSeparator != null) {
                            return new WalletRecoveryTokenBinding(rootView, fundsArrowIcon, fundsCurrencyAmount, rootView, fundsCurrencyTitle, walletContainer, walletItemSeparator);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        String missingId = view.getResources().getResourceName(viewId);
        ErrorHelper.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public View getRoot() {
        // Kinds 1, 2 and any unlisted kind all return rootView; only kind 0 returns the inflated
        // tooltip view.
        switch (kind) {
            case 1:
                return (ConstraintLayout) rootView;
            case 2:
                return (ConstraintLayout) rootView;
            case 0:
                return walletItemSeparator;
            default:
                return (ConstraintLayout) rootView;
        }
    }
}
