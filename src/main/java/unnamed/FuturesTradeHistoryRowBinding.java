/*
 * Holds the views of one futures trade history row, each under its layout-id name, plus a second
 * set of fields that point at the same view objects. The constructor assigns both sets from one
 * list of arguments. Text set through an alias therefore appears in the view held by the matching
 * id field. No lookup or inflation happens here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of list_item_futures_trade_history, one row of the user's futures trade history:
 * the market, the time, amount and price, the fee and the realised profit (each in the margin
 * currency, with an approximate quote value below), the side and type tags. The row holder
 * (FuturesTradeViewHolder) reads some of the views under shorter names.
 */
public final class FuturesTradeHistoryRowBinding implements ViewBinding {
    /**
     * Also returned by getRoot() as the row's view.
     */
    public final ConstraintLayout root;
    /**
     * currencyIcon, transactionItemDetails and transactionItemLabelsSeparator have no alias.
     */
    public final ImageView currencyIcon;
    public final ConstraintLayout orderItemBg;
    public final TextView transactionFeeMarginCurrencyValue;
    public final TextView transactionFeeQuoteCurrencyValue;
    public final TextView transactionItemAmount;
    public final TextView transactionItemAmountLabel;
    public final ConstraintLayout transactionItemDetails;
    public final TextView transactionItemExchangeSubtitle;
    public final TextView transactionItemExchangeTitle;
    public final View transactionItemLabelsSeparator;
    public final TextView transactionItemPrice;
    public final TextView transactionItemPriceLabel;
    public final TextView transactionItemValueLabel;
    public final TextView transactionProfitLossMarginCurrencyValue;
    public final TextView transactionProfitLossQuoteCurrencyValue;
    public final TextView transactionSideLabel;
    public final TextView transactionTimestamp;
    public final TextView transactionTypeLabel;

    // The row holder's names for the same views.
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView amountLabel;
    public final TextView amountValue;
    public final TextView priceLabel;
    public final TextView priceValue;
    public final TextView detailLabel;
    public final TextView detailValue;
    public final TextView firstTag;
    public final TextView secondTag;
    public final TextView headerText;
    public final TextView footerText;
    public final TextView footerSubText;
    public final ConstraintLayout container;

    /**
     * Parameters follow the declaration order of the id-named fields. Swapping two arguments of
     * the same type would still compile and bind the wrong views.
     */
    public FuturesTradeHistoryRowBinding(ConstraintLayout root, ImageView currencyIcon, ConstraintLayout orderItemBg,
            TextView transactionFeeMarginCurrencyValue, TextView transactionFeeQuoteCurrencyValue,
            TextView transactionItemAmount, TextView transactionItemAmountLabel, ConstraintLayout transactionItemDetails,
            TextView transactionItemExchangeSubtitle, TextView transactionItemExchangeTitle,
            View transactionItemLabelsSeparator, TextView transactionItemPrice, TextView transactionItemPriceLabel,
            TextView transactionItemValueLabel, TextView transactionProfitLossMarginCurrencyValue,
            TextView transactionProfitLossQuoteCurrencyValue, TextView transactionSideLabel,
            TextView transactionTimestamp, TextView transactionTypeLabel) {
        this.root = root;
        this.currencyIcon = currencyIcon;
        this.orderItemBg = orderItemBg;
        this.transactionFeeMarginCurrencyValue = transactionFeeMarginCurrencyValue;
        this.transactionFeeQuoteCurrencyValue = transactionFeeQuoteCurrencyValue;
        this.transactionItemAmount = transactionItemAmount;
        this.transactionItemAmountLabel = transactionItemAmountLabel;
        this.transactionItemDetails = transactionItemDetails;
        this.transactionItemExchangeSubtitle = transactionItemExchangeSubtitle;
        this.transactionItemExchangeTitle = transactionItemExchangeTitle;
        this.transactionItemLabelsSeparator = transactionItemLabelsSeparator;
        this.transactionItemPrice = transactionItemPrice;
        this.transactionItemPriceLabel = transactionItemPriceLabel;
        this.transactionItemValueLabel = transactionItemValueLabel;
        this.transactionProfitLossMarginCurrencyValue = transactionProfitLossMarginCurrencyValue;
        this.transactionProfitLossQuoteCurrencyValue = transactionProfitLossQuoteCurrencyValue;
        this.transactionSideLabel = transactionSideLabel;
        this.transactionTimestamp = transactionTimestamp;
        this.transactionTypeLabel = transactionTypeLabel;
        // Each alias is assigned from the same parameter as a field above, so every pair refers to
        // a single view.
        this.titleText = transactionItemExchangeTitle;
        this.subtitleText = transactionItemExchangeSubtitle;
        // statusText is the timestamp view, not a separate status label.
        this.statusText = transactionTimestamp;
        this.amountLabel = transactionItemAmountLabel;
        this.amountValue = transactionItemAmount;
        this.priceLabel = transactionItemPriceLabel;
        this.priceValue = transactionItemPrice;
        // detailLabel is the value label, while detailValue is the fee in margin currency, so this
        // label and value are not a matching pair of views.
        this.detailLabel = transactionItemValueLabel;
        this.detailValue = transactionFeeMarginCurrencyValue;
        // firstTag shows the type label and secondTag the side label, the reverse of the order in
        // which those fields are declared.
        this.firstTag = transactionTypeLabel;
        this.secondTag = transactionSideLabel;
        // headerText and footerText are the profit and loss in margin and quote currency;
        // footerSubText is the fee in quote currency.
        this.headerText = transactionProfitLossMarginCurrencyValue;
        this.footerText = transactionProfitLossQuoteCurrencyValue;
        this.footerSubText = transactionFeeQuoteCurrencyValue;
        // container is the row background, orderItemBg, not root.
        this.container = orderItemBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
