/*
 * Holds direct references to every view of one close-position screen. Each view arrives ready-made
 * through the constructor, so callers reach a view through a field instead of looking it up.
 * getRoot hands back the outer ConstraintLayout as the view for the whole binding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.custom.TradeSlider;
import com.taldaria.wazirx.views.exchange.futures.myActivity.closePosition.FuturesClosePositionAtPriceField;

public final class FuturesClosePositionBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Returned by getRoot as the view that stands for the whole binding.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The fields follow the constructor's parameters one for one, and that order must be kept when
     * a view is added or removed.
     */
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final EditText quantityInput;
    public final TextView quantityLabel;
    /**
     * A custom field type that is held like any other view; this class does no extra setup on it.
     */
    public final FuturesClosePositionAtPriceField closePriceField;
    public final ConstraintLayout priceRow;
    public final Button confirmButton;
    public final ImageView statusIcon;
    public final TextView pnlLabel;
    public final TextView sizeLabel;
    public final TextView entryLabel;
    public final TextView markLabel;
    public final ConstraintLayout leverageRow;
    public final TextViewPlus leverageValue;
    public final ConstraintLayout marginRow;
    public final ConstraintLayout feeRow;
    public final ConstraintLayout sliderRow;
    public final TextView sliderLabel;
    public final TextViewPlus sliderValue;
    public final TextView minLabel;
    public final TextView maxLabel;
    public final TextView midLabel;
    public final TextViewPlus percentValue;
    public final TextView percentLabel;
    public final Button cancelButton;
    public final TextView hintLabel;
    public final ConstraintLayout hintRow;
    public final TextView errorLabel;
    public final ConstraintLayout errorRow;
    public final TextView totalLabel;
    public final TextView totalValue;
    public final TextView feeLabel;
    public final TextView feeValue;
    public final TextViewPlus lossValue;
    public final TextViewPlus profitValue;
    public final ConstraintLayout summaryRow;
    /**
     * A custom slider view; the binding only keeps the reference and attaches no listener.
     */
    public final TradeSlider tradeSlider;
    public final TextViewPlus sliderHint;
    public final TextView sliderTitle;
    /**
     * Typed as plain View, so a caller must cast it before using anything beyond View methods.
     */
    public final View divider;
    public final ConstraintLayout footerRow;
    public final TextViewPlus footerValue;
    public final ConstraintLayout footerContainer;
    public final TextViewPlus footerTotal;
    public final TextView footerLabel;

    /**
     * Assigns each argument to the field of the same name, with no null checks or validation. Many
     * adjacent parameters share the TextView, TextViewPlus or ConstraintLayout type, so swapping
     * two of them at a call site still compiles and silently binds the wrong view. Arguments must
     * therefore follow this list exactly.
     */
    public FuturesClosePositionBinding(

            final ConstraintLayout rootLayout,
            final TextView titleLabel,
            final TextView subtitleLabel,

            final EditText quantityInput,
            final TextView quantityLabel,
            final FuturesClosePositionAtPriceField closePriceField,
            final ConstraintLayout priceRow,
            final Button confirmButton,
            final ImageView statusIcon,

            final TextView pnlLabel,
            final TextView sizeLabel,
            final TextView entryLabel,
            final TextView markLabel,

            final ConstraintLayout leverageRow,
            final TextViewPlus leverageValue,

            final ConstraintLayout marginRow,
            final ConstraintLayout feeRow,
            final ConstraintLayout sliderRow,

            final TextView sliderLabel,
            final TextViewPlus sliderValue,
            final TextView minLabel,
            final TextView maxLabel,
            final TextView midLabel,
            final TextViewPlus percentValue,
            final TextView percentLabel,

            final Button cancelButton,

            final TextView hintLabel,
            final ConstraintLayout hintRow,
            final TextView errorLabel,

            final ConstraintLayout errorRow,

            final TextView totalLabel,
            final TextView totalValue,
            final TextView feeLabel,
            final TextView feeValue,
            final TextViewPlus lossValue,
            final TextViewPlus profitValue,

            final ConstraintLayout summaryRow,

            final TradeSlider tradeSlider,
            final TextViewPlus sliderHint,
            final TextView sliderTitle,

            final View divider,

            final ConstraintLayout footerRow,
            final TextViewPlus footerValue,

            final ConstraintLayout footerContainer,

            final TextViewPlus footerTotal,
            final TextView footerLabel
    ) {

        // Every field is final, so the set of views is fixed for the binding's lifetime; replacing
        // a view means building a new binding.
        this.rootLayout = rootLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.quantityInput = quantityInput;
        this.quantityLabel = quantityLabel;
        this.closePriceField = closePriceField;
        this.priceRow = priceRow;
        this.confirmButton = confirmButton;
        this.statusIcon = statusIcon;
        this.pnlLabel = pnlLabel;
        this.sizeLabel = sizeLabel;
        this.entryLabel = entryLabel;
        this.markLabel = markLabel;
        this.leverageRow = leverageRow;
        this.leverageValue = leverageValue;
        this.marginRow = marginRow;
        this.feeRow = feeRow;
        this.sliderRow = sliderRow;
        this.sliderLabel = sliderLabel;
        this.sliderValue = sliderValue;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.midLabel = midLabel;
        this.percentValue = percentValue;
        this.percentLabel = percentLabel;
        this.cancelButton = cancelButton;
        this.hintLabel = hintLabel;
        this.hintRow = hintRow;
        this.errorLabel = errorLabel;
        this.errorRow = errorRow;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.feeLabel = feeLabel;
        this.feeValue = feeValue;
        this.lossValue = lossValue;
        this.profitValue = profitValue;
        this.summaryRow = summaryRow;
        this.tradeSlider = tradeSlider;
        this.sliderHint = sliderHint;
        this.sliderTitle = sliderTitle;
        this.divider = divider;
        this.footerRow = footerRow;
        this.footerValue = footerValue;
        this.footerContainer = footerContainer;
        this.footerTotal = footerTotal;
        this.footerLabel = footerLabel;
    }

    /**
     * Returns the same rootLayout that was passed to the constructor, on every call.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
