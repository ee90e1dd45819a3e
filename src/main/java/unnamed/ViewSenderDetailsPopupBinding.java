/*
 * Holds the sender details sheet's views as typed fields, so callers use fields instead of looking
 * views up by id. The constructor only stores the six references it is given, and getRoot returns
 * the first of them.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The travel-rule sender details sheet: heading, subheading, the rows container and the got-it button. */
public final class ViewSenderDetailsPopupBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * A second ConstraintLayout, kept apart from root. The constructor does not check whether the
     * two arguments are the same view.
     */
    public final ConstraintLayout rootLayout;
    public final TextView action;
    public final LinearLayout rowsContainer;
    public final TextView subheading;
    public final TextView heading;

    public ViewSenderDetailsPopupBinding(ConstraintLayout root, ConstraintLayout rootLayout, TextView action,
                                         LinearLayout rowsContainer, TextView subheading, TextView heading) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.action = action;
        this.rowsContainer = rowsContainer;
        this.subheading = subheading;
        this.heading = heading;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
