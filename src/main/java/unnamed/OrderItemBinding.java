package unnamed;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Binding for an order item layout. Each field holds one view from the layout and is assigned once
 * in the constructor.
 */
public abstract class OrderItemBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ConstraintLayout containerTop;
    public final ConstraintLayout containerMiddle;
    public final ConstraintLayout containerBottom;
    public final View divider;
    public final TextView titleText;
    public final ConstraintLayout rowLayout;
    public final Button actionButton;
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
        // DEFAULT_FLAGS is always 0.
        DEFAULT_FLAGS = 0;
    }

    /**
     * The 27 views must arrive in this exact order. Swapping two parameters of the same type still
     * compiles but wires the wrong view to a field, for example dateText with amountLabel.
     */
    public OrderItemBinding(View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, View view2, TextView textView, ConstraintLayout constraintLayout4, Button button, TextViewPlus textViewPlus, ImageView imageView, TextView textView2, TextView textView3, TextViewPlus textViewPlus2, ImageView imageView2, TextView textView4, TextView textView5, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextViewPlus textViewPlus3, ImageView imageView3, TextView textView10, ImageView imageView4, TextView textView11, Button button2) {
        // Passes the root view to the base binding with no binding component and 0.
        super(null, view, 0);
        this.containerTop = constraintLayout;
        this.containerMiddle = constraintLayout2;
        this.containerBottom = constraintLayout3;
        this.divider = view2;
        this.titleText = textView;
        this.rowLayout = constraintLayout4;
        this.actionButton = button;
        this.priceText = textViewPlus;
        this.arrowIcon = imageView;
        this.amountLabel = textView2;
        this.dateText = textView3;
        this.totalText = textViewPlus2;
        this.chevronIcon = imageView2;
        this.statusText = textView4;
        this.timeText = textView5;
        this.detailsLayout = constraintLayout5;
        this.footerLayout = constraintLayout6;
        this.feeText = textView6;
        this.quantityText = textView7;
        this.averageText = textView8;
        this.filledText = textView9;
        this.symbolText = textViewPlus3;
        this.logoImage = imageView3;
        this.valueText = textView10;
        this.infoIcon = imageView4;
        this.noteText = textView11;
        this.cancelButton = button2;
    }
}
