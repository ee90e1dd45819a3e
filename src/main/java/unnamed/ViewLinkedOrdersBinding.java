/*
 * Holds the views of the linked-orders sheet of a futures order so callers can reach them by
 * field. The class has only a constructor and getRoot. It does no inflating or lookup, so whoever
 * builds it must already have found each view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.exchange.futures.TpSl.LinkedOrderItemView;

/**
 * View binding of view_linked_orders, the TP/SL sheet of a futures order: the parent order and its
 * two linked orders, a progress bar while they load, and an empty state with a retry button.
 */
public final class ViewLinkedOrdersBinding implements ViewBinding {
    /**
     * The view that getRoot returns.
     */
    public final LinearLayout root;
    public final TextViewPlus close;
    public final LinearLayout rootLayout;
    public final TextView doneButton;
    public final LinearLayout emptyState;
    public final TextView emptyStateButton;
    public final TextView emptyStateLabel;
    public final View line;
    public final LinkedOrderItemView linkedOrder1;
    public final LinkedOrderItemView linkedOrder2;
    public final LinearLayout linkedOrdersContainer;
    public final LinearLayout ordersListContainer;
    public final LinkedOrderItemView parentOrder;
    public final ProgressBar progressBar;
    public final TextView title;

    /**
     * Stores each argument unchanged in the matching public final field. The constructor checks
     * nothing, so a null argument stays null in its field, and no field can be reassigned
     * afterwards.
     */
    public ViewLinkedOrdersBinding(LinearLayout root, TextViewPlus close, LinearLayout rootLayout, TextView doneButton,
            LinearLayout emptyState, TextView emptyStateButton, TextView emptyStateLabel, View line,
            LinkedOrderItemView linkedOrder1, LinkedOrderItemView linkedOrder2, LinearLayout linkedOrdersContainer,
            LinearLayout ordersListContainer, LinkedOrderItemView parentOrder, ProgressBar progressBar, TextView title) {
        this.root = root;
        this.close = close;
        this.rootLayout = rootLayout;
        this.doneButton = doneButton;
        this.emptyState = emptyState;
        this.emptyStateButton = emptyStateButton;
        this.emptyStateLabel = emptyStateLabel;
        this.line = line;
        this.linkedOrder1 = linkedOrder1;
        this.linkedOrder2 = linkedOrder2;
        this.linkedOrdersContainer = linkedOrdersContainer;
        this.ordersListContainer = ordersListContainer;
        this.parentOrder = parentOrder;
        this.progressBar = progressBar;
        this.title = title;
    }

    /**
     * Returns the root this binding was built with, typed as LinearLayout so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
