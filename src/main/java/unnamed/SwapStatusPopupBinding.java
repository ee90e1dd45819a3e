/*
 * Holds the swap status popup's views in final fields, each set once by the constructor, and
 * returns the outer ConstraintLayout as the binding's root.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Binding of layout/view_swap_status_popup (SwapStatusPopupView): title, the from and to currencies of the swap,
 * the description, a link and the OK button.
 */
public final class SwapStatusPopupBinding implements ViewBinding {
    /**
     * Returned by getRoot, so this is the view a caller attaches when showing the popup.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final Button buttonOk;
    public final TextView desc;
    public final ImageView fromCurrencyIcon;
    public final TextView fromCurrencyName;
    public final TextView link;
    public final LinearLayout swapCurrencies;
    /**
     * The arrows between the two currencies use the app's TextViewPlus rather than a plain
     * TextView.
     */
    public final TextViewPlus swapCurrenciesArrows;
    public final TextView title;
    public final ImageView toCurrencyIcon;
    public final TextView toCurrencyName;

    /**
     * Takes views that have already been found; none is looked up or checked here, so a null
     * argument is simply stored as null.
     */
    public SwapStatusPopupBinding(ConstraintLayout rootView, ConstraintLayout container, Button buttonOk, TextView desc,
            ImageView fromCurrencyIcon, TextView fromCurrencyName, TextView link, LinearLayout swapCurrencies,
            TextViewPlus swapCurrenciesArrows, TextView title, ImageView toCurrencyIcon, TextView toCurrencyName) {
        this.rootView = rootView;
        this.container = container;
        this.buttonOk = buttonOk;
        this.desc = desc;
        this.fromCurrencyIcon = fromCurrencyIcon;
        this.fromCurrencyName = fromCurrencyName;
        this.link = link;
        this.swapCurrencies = swapCurrencies;
        this.swapCurrenciesArrows = swapCurrenciesArrows;
        this.title = title;
        this.toCurrencyIcon = toCurrencyIcon;
        this.toCurrencyName = toCurrencyName;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
