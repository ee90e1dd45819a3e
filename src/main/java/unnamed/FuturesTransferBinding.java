/*
 * Wraps one inflated futures_transfer row. The private constructor looks up each distinct view
 * once through find, which stops with the missing resource name as soon as an id is absent. It
 * then copies each found view into its alias fields, so every alias holds the very same object as
 * its source field. inflate inflates without attaching to the parent and passes the result to
 * bind, which casts the root to ConstraintLayout; getRoot returns that root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.CircularProgressView;

/**
 * Binding of layout futures_transfer: one open-order row (side, fill ring, pair, date, amount / volume, stop price,
 * price, total, cancel button). The row's callers name the same views differently; those names are kept as
 * second fields that hold the same view.
 */
public final class FuturesTransferBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; a root of any other class makes bind throw
     * ClassCastException before any lookup runs.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout card;
    /**
     * Both names hold card itself, so hiding or restyling through either one changes what the
     * other shows.
     */
    public final ConstraintLayout cardContainer, contentLayout;
    public final ConstraintLayout clickArea;
    public final ConstraintLayout touchContainer;
    public final TextView sideText;
    public final TextView actionText, headerText;
    public final CircularProgressView progress;
    public final CircularProgressView progressView;
    public final TextView dateText;
    public final TextView statusText, subtitleText;
    public final TextView baseCurrencyText;
    public final TextView titleText;
    public final TextView quoteCurrencyText;
    public final TextView symbolText, secondaryText;
    public final TextView headlineText;
    public final TextView amountLabel;
    public final TextView amountText;
    public final TextView executedVolumeText, amountValue;
    public final TextView volumeText;
    /**
     * Three names for the single volume_text view: callers that write feeText and badgeText
     * overwrite each other's text, and the last write is what shows.
     */
    public final TextView totalVolumeText, feeText, badgeText;
    public final ConstraintLayout stopLimitRow;
    public final ConstraintLayout stopPriceContainer;
    public final TextView stopPriceLabel;
    public final TextView stopPriceText;
    public final TextView stopPriceValue;
    public final TextView priceLabel;
    public final TextView priceText;
    public final TextView priceValue;
    public final TextView totalLabel;
    public final TextView valueText;
    public final TextView totalValue;
    public final ConstraintLayout detailsRow;
    /**
     * All three hold detailsRow, so a visibility change made through any one of them applies to
     * the others.
     */
    public final ConstraintLayout actionContainer, container, stepperLayout;
    public final TextView cancelButton;
    public final TextView statusButton, errorText, footerText;
    public final View separator;
    public final View divider;

    /**
     * Each alias is assigned after its source field. Java rejects reading a blank final field
     * before it is definitely assigned, so moving an alias line above its source will not compile.
     * A missing id throws from find partway through, and no binding is returned.
     */
    private FuturesTransferBinding(ConstraintLayout root) {
        this.root = root;
        this.card = find(root, R.id.card);
        this.cardContainer = card;
        this.contentLayout = card;
        this.clickArea = find(root, R.id.click_area);
        this.touchContainer = clickArea;
        this.sideText = find(root, R.id.side_text);
        this.actionText = sideText;
        this.headerText = sideText;
        this.progress = find(root, R.id.progress);
        this.progressView = progress;
        this.dateText = find(root, R.id.date_text);
        this.statusText = dateText;
        this.subtitleText = dateText;
        this.baseCurrencyText = find(root, R.id.base_currency_text);
        this.titleText = baseCurrencyText;
        this.quoteCurrencyText = find(root, R.id.quote_currency_text);
        this.symbolText = quoteCurrencyText;
        this.secondaryText = quoteCurrencyText;
        this.headlineText = find(root, R.id.headline_text);
        this.amountLabel = find(root, R.id.amount_label);
        this.amountText = find(root, R.id.amount_text);
        this.executedVolumeText = amountText;
        this.amountValue = amountText;
        this.volumeText = find(root, R.id.volume_text);
        this.totalVolumeText = volumeText;
        this.feeText = volumeText;
        this.badgeText = volumeText;
        this.stopLimitRow = find(root, R.id.stop_limit_row);
        this.stopPriceContainer = stopLimitRow;
        this.stopPriceLabel = find(root, R.id.stop_price_label);
        this.stopPriceText = find(root, R.id.stop_price_text);
        this.stopPriceValue = stopPriceText;
        this.priceLabel = find(root, R.id.price_label);
        this.priceText = find(root, R.id.price_text);
        this.priceValue = priceText;
        this.totalLabel = find(root, R.id.total_label);
        this.valueText = find(root, R.id.value_text);
        this.totalValue = valueText;
        this.detailsRow = find(root, R.id.details_row);
        this.actionContainer = detailsRow;
        this.container = detailsRow;
        this.stepperLayout = detailsRow;
        this.cancelButton = find(root, R.id.cancel_button);
        this.statusButton = cancelButton;
        this.errorText = cancelButton;
        this.footerText = cancelButton;
        this.separator = find(root, R.id.separator);
        this.divider = separator;
    }

    /**
     * The cast to T is unchecked because of erasure. A view of the wrong class under an id fails
     * with ClassCastException at the field assignment in the constructor, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        T view = (T) root.findViewById(id);
        // A null result means the layout has no view with this id; the message names it in the
        // resource "package:type/name" form.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    /**
     * The parent only supplies layout params because attachToRoot is false, so the caller must add
     * the returned root to a container itself.
     */
    public static FuturesTransferBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.futures_transfer, parent, false));
    }

    /**
     * The view must be the ConstraintLayout root of futures_transfer; the cast happens before any
     * child lookup.
     */
    public static FuturesTransferBinding bind(View view) {
        return new FuturesTransferBinding((ConstraintLayout) view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
