/*
 * Holds the views of one order list item for Android data binding, keeping a final reference to
 * each view that a concrete subclass binds values into. The root goes to ViewDataBinding; the 27
 * views are stored exactly as passed, in the constructor's parameter order. A concrete subclass
 * has to supply ViewDataBinding's abstract members, such as executeBindings.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

public abstract class OrderItemBinding extends ViewDataBinding {
    /**
     * Assigned 0 in the static block and never changed afterwards.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Six ConstraintLayout fields group the item's sections; as final fields they are set once and
     * cannot later point at other views.
     */
    public final ConstraintLayout containerTop;
    public final ConstraintLayout containerMiddle;
    public final ConstraintLayout containerBottom;
    public final View divider;
    public final TextView titleText;
    public final ConstraintLayout rowLayout;
    public final Button actionButton;
    /**
     * priceText, totalText and symbolText use the app's TextViewPlus type, not a plain TextView,
     * so code using them can call its extra methods.
     */
    public final TextViewPlus priceText;
    public final ImageView arrowIcon;
    public final TextView amountLabel;
    public final TextView dateText;
    public final TextViewPlus totalText;
    public final ImageView chevronIcon;
    public final TextView statusText;
    public final TextView timeText;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout footerLayout;
    public final TextView feeText;
    public final TextView quantityText;
    public final TextView averageText;
    public final TextView filledText;
    public final TextViewPlus symbolText;
    public final ImageView logoImage;
    public final TextView valueText;
    public final ImageView infoIcon;
    public final TextView noteText;
    public final Button cancelButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Takes the root and then 27 views whose order must match the field list; values are stored
     * without null checks, so a view absent from the layout leaves its field null.
     */
    public OrderItemBinding(View root, ConstraintLayout containerTop, ConstraintLayout containerMiddle, ConstraintLayout containerBottom, View divider, TextView titleText, ConstraintLayout rowLayout, Button actionButton, TextViewPlus priceText, ImageView arrowIcon, TextView amountLabel, TextView dateText, TextViewPlus totalText, ImageView chevronIcon, TextView statusText, TextView timeText, ConstraintLayout detailsLayout, ConstraintLayout footerLayout, TextView feeText, TextView quantityText, TextView averageText, TextView filledText, TextViewPlus symbolText, ImageView logoImage, TextView valueText, ImageView infoIcon, TextView noteText, Button cancelButton) {
        // Passes the root view to the base binding with no binding component and 0.
        super(null, root, 0);
        this.containerTop = containerTop;
        this.containerMiddle = containerMiddle;
        this.containerBottom = containerBottom;
        this.divider = divider;
        this.titleText = titleText;
        this.rowLayout = rowLayout;
        this.actionButton = actionButton;
        this.priceText = priceText;
        this.arrowIcon = arrowIcon;
        this.amountLabel = amountLabel;
        this.dateText = dateText;
        this.totalText = totalText;
        this.chevronIcon = chevronIcon;
        this.statusText = statusText;
        this.timeText = timeText;
        this.detailsLayout = detailsLayout;
        this.footerLayout = footerLayout;
        this.feeText = feeText;
        this.quantityText = quantityText;
        this.averageText = averageText;
        this.filledText = filledText;
        this.symbolText = symbolText;
        this.logoImage = logoImage;
        this.valueText = valueText;
        this.infoIcon = infoIcon;
        this.noteText = noteText;
        this.cancelButton = cancelButton;
    }
}
