/*
 * Holds direct references to the child views of the futures order row layout so callers skip
 * repeated lookups. inflate always inflates without attaching, adds the view to the parent itself
 * when asked, and then hands the root to bind. bind looks up each required child by id in a fixed
 * order and fails with a NullPointerException naming the first id it cannot find. The constructor
 * stores every view once under its own name and most of them again under one or two alias names,
 * so code written against either set of names reads the same views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.CircularProgressView;

/** View binding of list_item_futures_order: one open futures order in the order lists. */
public final class FuturesOrderItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, so that view must be one.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final TextView buyOrSell;
    public final TextView transactionType;
    public final TextView multiplier;
    public final TextView time;
    public final TextView currency;
    /**
     * Typed TextView, and also exposed as valueText.
     */
    public final TextView divider;
    public final TextView marketCurrency;
    /**
     * amount holds the view with id futures_order_amount_label, while the view with id
     * futures_order_amount is stored in volume.
     */
    public final TextView amount;
    public final TextView volume;
    /**
     * Holds futures_order_value, also exposed as volumeText and detailLabel.
     */
    public final TextView value;
    public final TextView atLabel;
    public final TextView price;
    public final TextView lastPriceLabel;
    public final TextView lastPrice;
    public final TextView lastPriceSubtitle;
    public final TextView marginLabel;
    public final TextView margin;
    public final CircularProgressView progress;
    public final TextView state;
    public final TextView viewTpAndSl;
    /**
     * One view reached through three names: cancel, secondaryButton and cancelButton.
     */
    public final TextView cancel;
    public final ConstraintLayout topCard;
    public final ConstraintLayout expandbar;
    public final ConstraintLayout layoutOrderControls;
    public final LinearLayout layoutPrice;

    // The past orders list (FuturesPastOrdersAdapter) and its row holder (TransactionViewHolder)
    // read the same row's views under these names.
    public final TextView actionButton;
    /**
     * Same view as buyOrSell, which statusText also points to.
     */
    public final TextView typeLabel;
    public final TextView subTypeText;
    public final TextView leverageText;
    public final CircularProgressView progressView;
    public final ConstraintLayout detailsContainer;
    public final TextView secondaryButton;
    /**
     * Points to the value view, not to volume; the volume view is stored in executedVolumeText and
     * amountText.
     */
    public final TextView volumeText;
    public final TextView executedVolumeText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView baseCurrencyText;
    public final TextView quoteCurrencyText;
    public final ConstraintLayout rowContainer;
    /**
     * shareArrowIcon, extraLabel and extraIcon have no second name and are typed only as View, so
     * callers must cast them to use widget methods.
     */
    public final View shareArrowIcon;
    public final View extraLabel;
    public final View extraIcon;
    /**
     * titleText and subtitleText repeat baseCurrencyText and quoteCurrencyText, that is currency
     * and marketCurrency.
     */
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Points to the divider view, not to value.
     */
    public final TextView valueText;
    /**
     * Same view as time and dateText.
     */
    public final TextView captionText;
    /**
     * amountLabel and amountText are amount and volume, matching the ids
     * futures_order_amount_label and futures_order_amount.
     */
    public final TextView amountLabel;
    public final TextView amountText;
    public final TextView detailLabel;
    public final TextView priceLabel;
    public final TextView cancelButton;
    /**
     * sideTag and typeTag are transactionType and multiplier, the views with ids
     * futures_order_type and futures_order_leverage.
     */
    public final TextView sideTag;
    public final TextView typeTag;
    public final TextView statusText;
    /**
     * contentLayout is container and footerLayout is layoutOrderControls.
     */
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;

    /**
     * Takes the 27 views with their own names plus the three View-typed extras; every alias is
     * filled from these parameters, so no alias can refer to a view outside them.
     */
    public FuturesOrderItemBinding(ConstraintLayout root, ConstraintLayout container, TextView buyOrSell, TextView transactionType, TextView multiplier, TextView time, TextView currency, TextView divider, TextView marketCurrency, TextView amount, TextView volume, TextView value, TextView atLabel, TextView price, TextView lastPriceLabel, TextView lastPrice, TextView lastPriceSubtitle, TextView marginLabel, TextView margin, CircularProgressView progress, TextView state, TextView viewTpAndSl, TextView cancel, ConstraintLayout topCard, ConstraintLayout expandbar, ConstraintLayout layoutOrderControls, LinearLayout layoutPrice, View shareArrowIcon, View extraLabel, View extraIcon) {
        this.root = root;
        this.container = container;
        this.buyOrSell = buyOrSell;
        this.transactionType = transactionType;
        this.multiplier = multiplier;
        this.time = time;
        this.currency = currency;
        this.divider = divider;
        this.marketCurrency = marketCurrency;
        this.amount = amount;
        this.volume = volume;
        this.value = value;
        this.atLabel = atLabel;
        this.price = price;
        this.lastPriceLabel = lastPriceLabel;
        this.lastPrice = lastPrice;
        this.lastPriceSubtitle = lastPriceSubtitle;
        this.marginLabel = marginLabel;
        this.margin = margin;
        this.progress = progress;
        this.state = state;
        this.viewTpAndSl = viewTpAndSl;
        this.cancel = cancel;
        this.topCard = topCard;
        this.expandbar = expandbar;
        this.layoutOrderControls = layoutOrderControls;
        this.layoutPrice = layoutPrice;
        // Aliases start here; each gets an existing parameter, never a new lookup.
        this.actionButton = state;
        this.typeLabel = buyOrSell;
        this.subTypeText = transactionType;
        this.leverageText = multiplier;
        this.progressView = progress;
        this.detailsContainer = expandbar;
        this.secondaryButton = cancel;
        this.volumeText = value;
        this.executedVolumeText = volume;
        this.priceText = price;
        this.dateText = time;
        this.baseCurrencyText = currency;
        this.quoteCurrencyText = marketCurrency;
        this.rowContainer = topCard;
        this.shareArrowIcon = shareArrowIcon;
        this.extraLabel = extraLabel;
        this.extraIcon = extraIcon;
        this.titleText = currency;
        this.subtitleText = marketCurrency;
        this.valueText = divider;
        this.captionText = time;
        this.amountLabel = amount;
        this.amountText = volume;
        this.detailLabel = value;
        this.priceLabel = atLabel;
        this.cancelButton = cancel;
        this.sideTag = transactionType;
        this.typeTag = multiplier;
        this.statusText = buyOrSell;
        this.contentLayout = container;
        this.footerLayout = layoutOrderControls;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Never attaches the row, so parent may be null here.
     */
    public static FuturesOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FuturesOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so parent only supplies layout
        // params; when attachToParent is true the view is added by hand, which needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.list_item_futures_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Runs after any attach, so a missing child throws with the view already added to parent.
        return bind(view);
    }

    public static FuturesOrderItemBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the exception reports the id that failed; lookups
        // run top to bottom and stop at the first missing view.
        id = R.id.futures_order_container;
        // findChildViewById searches below rootView, not rootView itself; assigning to
        // ConstraintLayout, TextView or similar throws ClassCastException if a view with the right
        // id has another class.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_side;
        TextView buyOrSell = ViewBindings.findChildViewById(rootView, id);
        if (buyOrSell == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_type;
        TextView transactionType = ViewBindings.findChildViewById(rootView, id);
        if (transactionType == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_leverage;
        TextView multiplier = ViewBindings.findChildViewById(rootView, id);
        if (multiplier == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_currency;
        TextView currency = ViewBindings.findChildViewById(rootView, id);
        if (currency == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_divider;
        TextView divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_market_currency;
        TextView marketCurrency = ViewBindings.findChildViewById(rootView, id);
        if (marketCurrency == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_amount_label;
        TextView amount = ViewBindings.findChildViewById(rootView, id);
        if (amount == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_amount;
        TextView volume = ViewBindings.findChildViewById(rootView, id);
        if (volume == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_value;
        TextView value = ViewBindings.findChildViewById(rootView, id);
        if (value == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_price_label;
        TextView atLabel = ViewBindings.findChildViewById(rootView, id);
        if (atLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_price;
        TextView price = ViewBindings.findChildViewById(rootView, id);
        if (price == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_last_price_label;
        TextView lastPriceLabel = ViewBindings.findChildViewById(rootView, id);
        if (lastPriceLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_last_price;
        TextView lastPrice = ViewBindings.findChildViewById(rootView, id);
        if (lastPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_last_price_subtitle;
        TextView lastPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (lastPriceSubtitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_margin_label;
        TextView marginLabel = ViewBindings.findChildViewById(rootView, id);
        if (marginLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_margin;
        TextView margin = ViewBindings.findChildViewById(rootView, id);
        if (margin == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_progress;
        CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_state;
        TextView state = ViewBindings.findChildViewById(rootView, id);
        if (state == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_view_tp_sl;
        TextView viewTpAndSl = ViewBindings.findChildViewById(rootView, id);
        if (viewTpAndSl == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_cancel;
        TextView cancel = ViewBindings.findChildViewById(rootView, id);
        if (cancel == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_top_card;
        ConstraintLayout topCard = ViewBindings.findChildViewById(rootView, id);
        if (topCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_expand_bar;
        ConstraintLayout expandbar = ViewBindings.findChildViewById(rootView, id);
        if (expandbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_controls;
        ConstraintLayout layoutOrderControls = ViewBindings.findChildViewById(rootView, id);
        if (layoutOrderControls == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_price_layout;
        LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
        if (layoutPrice == null) {
            throw missing(rootView, id);
        }
        // The last three are fetched as plain View, so a view of any class with these ids passes.
        id = R.id.futures_order_share_arrow;
        View shareArrowIcon = ViewBindings.findChildViewById(rootView, id);
        if (shareArrowIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_extra_label;
        View extraLabel = ViewBindings.findChildViewById(rootView, id);
        if (extraLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.futures_order_extra_icon;
        View extraIcon = ViewBindings.findChildViewById(rootView, id);
        if (extraIcon == null) {
            throw missing(rootView, id);
        }
        // Built only after every lookup succeeds; rootView is cast to ConstraintLayout here.
        return new FuturesOrderItemBinding((ConstraintLayout) rootView, container, buyOrSell, transactionType, multiplier, time, currency, divider, marketCurrency, amount, volume, value, atLabel, price, lastPriceLabel, lastPrice, lastPriceSubtitle, marginLabel, margin, progress, state, viewTpAndSl, cancel, topCard, expandbar, layoutOrderControls, layoutPrice, shareArrowIcon, extraLabel, extraIcon);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw; the message
     * carries the full resource name of the missing id as Resources.getResourceName gives it, in
     * package:type/entry form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
