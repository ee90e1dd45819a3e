/*
 * Holds the views of the past futures orders list header: a symbol container with its title and
 * value, a side container with its title, and an order type switch and dropdown. It is built only
 * through its constructor, which stores each view it is given as is.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of list_item_futures_past_order_header: the pair chip and the side picker above past futures orders. */
public final class FuturesPastOrderHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatSpinner orderTypeDropdown;
    public final ConstraintLayout orderTypeSwitch;
    public final ConstraintLayout sideContainer;
    public final TextView sideTitle;
    public final ConstraintLayout symbolContainer;
    public final TextView symbolTitle;
    public final TextView symbolValue;

    public FuturesPastOrderHeaderBinding(ConstraintLayout root, AppCompatSpinner orderTypeDropdown,
            ConstraintLayout orderTypeSwitch, ConstraintLayout sideContainer, TextView sideTitle,
            ConstraintLayout symbolContainer, TextView symbolTitle, TextView symbolValue) {
        this.root = root;
        this.orderTypeDropdown = orderTypeDropdown;
        this.orderTypeSwitch = orderTypeSwitch;
        this.sideContainer = sideContainer;
        this.sideTitle = sideTitle;
        this.symbolContainer = symbolContainer;
        this.symbolTitle = symbolTitle;
        this.symbolValue = symbolValue;
    }

    /**
     * Returns the root passed to the constructor, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
