/*
 * Holds the root, background, title and value views of one limit row, all given directly to the
 * constructor.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of list_item_kyc_limit_row: one limit's title and value. */
public final class ListItemKycLimitRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout itemBackground;
    public final TextView title;
    public final TextView value;

    /**
     * There are no null checks, so a null argument is stored as it is.
     */
    public ListItemKycLimitRowBinding(ConstraintLayout root, ConstraintLayout itemBackground, TextView title, TextView value) {
        this.root = root;
        this.itemBackground = itemBackground;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
