package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of list_item_order_header: the "cancel all" button of the orders list (textView and
 * cancelAllButton are that same button) over its background row.
 */
public final class CancelAllHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView cancelAllButton;
    public final TextView textView;
    public final ConstraintLayout backgroundView;
    public final int kind;

    public CancelAllHeaderBinding(ConstraintLayout root, TextView cancelAllButton, ConstraintLayout backgroundView, int kind) {
        this.root = root;
        this.cancelAllButton = cancelAllButton;
        this.textView = cancelAllButton;
        this.backgroundView = backgroundView;
        this.kind = kind;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
