/*
 * Holds the views of one selectable wallet row as typed fields. The constructor stores the ten
 * references exactly as passed, and getRoot returns root.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** A selectable wallet row: currency icon, title and name, balance, its approximate value and selection icons. */
public final class ViewWalletSelectionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus approximateValue;
    /**
     * A ConstraintLayout apart from root; nothing here checks whether the two are the same view.
     */
    public final ConstraintLayout container;
    public final ImageView currencyIcon;
    public final ConstraintLayout currencyIconBackground;
    public final TextView currencySubtitle;
    public final TextView currencyTitle;
    public final TextViewPlus currencyValue;
    /**
     * Both selection icons are TextViewPlus views, unlike currencyIcon, which is an ImageView.
     */
    public final TextViewPlus selectableIcon;
    public final TextViewPlus selectionModeIcon;

    /**
     * Arguments follow the field order. Several share a type (four TextViewPlus, two TextView, and
     * three ConstraintLayouts counting root), so a swapped pair compiles yet binds the wrong
     * views.
     */
    public ViewWalletSelectionBinding(ConstraintLayout root, TextViewPlus approximateValue, ConstraintLayout container,
                                      ImageView currencyIcon, ConstraintLayout currencyIconBackground,
                                      TextView currencySubtitle, TextView currencyTitle, TextViewPlus currencyValue,
                                      TextViewPlus selectableIcon, TextViewPlus selectionModeIcon) {
        this.root = root;
        this.approximateValue = approximateValue;
        this.container = container;
        this.currencyIcon = currencyIcon;
        this.currencyIconBackground = currencyIconBackground;
        this.currencySubtitle = currencySubtitle;
        this.currencyTitle = currencyTitle;
        this.currencyValue = currencyValue;
        this.selectableIcon = selectableIcon;
        this.selectionModeIcon = selectionModeIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view as the root field.
        return root;
    }
}
