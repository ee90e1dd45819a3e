/*
 * Gives typed access to the market-order form of the futures buy/sell screen. inflate creates the
 * layout from R.layout.view_futures_buy_sell_form_market, optionally adds it to a parent, and
 * passes it to bind. bind resolves every child through require, which uses
 * ViewFinder.findChildViewById and throws when a view is absent. The constructor is private, so
 * bind is the only way to obtain an instance, and the public fields are fixed afterwards.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.DottedUnderlineTextView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTpSlFormView;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField;

/**
 * View binding of layout/view_futures_buy_sell_form_market: the market-order form of a futures
 * market (amount, take profit / stop loss, margin, liquidation price, fee, balance and the order
 * button). bind fails on the first required view that is missing.
 */
public final class ViewFuturesBuySellFormMarketBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout buySellAddFundsButton;
    public final TextViewPlus buySellAddFundsIcon;
    public final TextView buySellAddFundsLabel;
    /**
     * The amount field, looked up by R.id.amount_input rather than by a buy_sell_ id.
     */
    public final FuturesTradeBuySellField amountInput;
    public final ConstraintLayout buySellBalance;
    public final ConstraintLayout buySellBalanceContainer;
    public final TextViewPlus buySellBalanceIcon;
    public final DottedUnderlineTextView buySellBalanceLabel;
    public final TextView buySellBalanceValue;
    public final TextView buySellButton;
    public final TextView buySellButtonExtra;
    public final TextView buySellFeeLabel;
    public final DottedUnderlineTextView buySellFeeValue;
    public final TextViewPlus buySellLiquidationPriceInfo;
    public final TextView buySellLiquidationPriceLabel;
    public final TextView buySellLiquidationPriceValue;
    public final ProgressBar buySellLoading;
    public final TextView buySellMarginLabel;
    public final TextView buySellMarginValue;
    public final TextViewPlus buySellSuccess;
    /**
     * Looked up by R.id.take_profit_stop_loss_view.
     */
    public final FuturesTpSlFormView takeProfitStopLossView;

    /**
     * Private, so an instance exists only after bind has found every view; since require never
     * returns null, no field is null.
     */
    private ViewFuturesBuySellFormMarketBinding(ConstraintLayout root, LinearLayout buySellAddFundsButton,
            TextViewPlus buySellAddFundsIcon, TextView buySellAddFundsLabel, FuturesTradeBuySellField amountInput,
            ConstraintLayout buySellBalance, ConstraintLayout buySellBalanceContainer, TextViewPlus buySellBalanceIcon,
            DottedUnderlineTextView buySellBalanceLabel, TextView buySellBalanceValue, TextView buySellButton,
            TextView buySellButtonExtra, TextView buySellFeeLabel, DottedUnderlineTextView buySellFeeValue,
            TextViewPlus buySellLiquidationPriceInfo, TextView buySellLiquidationPriceLabel,
            TextView buySellLiquidationPriceValue, ProgressBar buySellLoading, TextView buySellMarginLabel,
            TextView buySellMarginValue, TextViewPlus buySellSuccess, FuturesTpSlFormView takeProfitStopLossView) {
        this.root = root;
        this.buySellAddFundsButton = buySellAddFundsButton;
        this.buySellAddFundsIcon = buySellAddFundsIcon;
        this.buySellAddFundsLabel = buySellAddFundsLabel;
        this.amountInput = amountInput;
        this.buySellBalance = buySellBalance;
        this.buySellBalanceContainer = buySellBalanceContainer;
        this.buySellBalanceIcon = buySellBalanceIcon;
        this.buySellBalanceLabel = buySellBalanceLabel;
        this.buySellBalanceValue = buySellBalanceValue;
        this.buySellButton = buySellButton;
        this.buySellButtonExtra = buySellButtonExtra;
        this.buySellFeeLabel = buySellFeeLabel;
        this.buySellFeeValue = buySellFeeValue;
        this.buySellLiquidationPriceInfo = buySellLiquidationPriceInfo;
        this.buySellLiquidationPriceLabel = buySellLiquidationPriceLabel;
        this.buySellLiquidationPriceValue = buySellLiquidationPriceValue;
        this.buySellLoading = buySellLoading;
        this.buySellMarginLabel = buySellMarginLabel;
        this.buySellMarginValue = buySellMarginValue;
        this.buySellSuccess = buySellSuccess;
        this.takeProfitStopLossView = takeProfitStopLossView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only this three-argument form exists. Callers that do not want the view attached pass false
     * and add getRoot() themselves.
     */
    public static ViewFuturesBuySellFormMarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the root's layout parameters come from parent but
        // attaching is left to the next step.
        View view = inflater.inflate(R.layout.view_futures_buy_sell_form_market, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Java evaluates the arguments left to right. The root cast runs first, so a root that is not
     * a ConstraintLayout fails with ClassCastException before any lookup. Then each require runs
     * in the order listed, and the first missing id ends bind.
     */
    public static ViewFuturesBuySellFormMarketBinding bind(View root) {
        return new ViewFuturesBuySellFormMarketBinding((ConstraintLayout) root,
                (LinearLayout) require(root, R.id.buy_sell_add_funds_button),
                (TextViewPlus) require(root, R.id.buy_sell_add_funds_icon),
                (TextView) require(root, R.id.buy_sell_add_funds_label),
                (FuturesTradeBuySellField) require(root, R.id.amount_input),
                (ConstraintLayout) require(root, R.id.buy_sell_balance),
                (ConstraintLayout) require(root, R.id.buy_sell_balance_container),
                (TextViewPlus) require(root, R.id.buy_sell_balance_icon),
                (DottedUnderlineTextView) require(root, R.id.buy_sell_balance_label),
                (TextView) require(root, R.id.buy_sell_balance_value),
                (TextView) require(root, R.id.buy_sell_button),
                (TextView) require(root, R.id.buy_sell_button_extra),
                (TextView) require(root, R.id.buy_sell_fee_label),
                (DottedUnderlineTextView) require(root, R.id.buy_sell_fee_value),
                (TextViewPlus) require(root, R.id.buy_sell_liquidation_price_info),
                (TextView) require(root, R.id.buy_sell_liquidation_price_label),
                (TextView) require(root, R.id.buy_sell_liquidation_price_value),
                (ProgressBar) require(root, R.id.buy_sell_loading),
                (TextView) require(root, R.id.buy_sell_margin_label),
                (TextView) require(root, R.id.buy_sell_margin_value),
                (TextViewPlus) require(root, R.id.buy_sell_success),
                (FuturesTpSlFormView) require(root, R.id.take_profit_stop_loss_view));
    }

    /**
     * Searches the direct children of root and then their subtrees, never root itself, so an id
     * placed on the root view would count as missing.
     */
    private static View require(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            // The message carries the id's qualified resource name, for example the name of
            // buy_sell_loading when that progress bar is absent.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return child;
    }
}
