package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Views of the My Orders screen (layout fragment_my_orders) that MyOrdersFragment binds: the open /
 * history tab pair and the market filter button (the order list goes into orders_list_container).
 */
public final class MyOrdersBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView orderTabOpen;
    public final TextView orderTabPast;
    public final ConstraintLayout orderTabs;
    public final TextViewPlus marketFilterButton;

    public MyOrdersBinding(ConstraintLayout root, TextView orderTabOpen, TextView orderTabPast,
                           ConstraintLayout orderTabs, TextViewPlus marketFilterButton) {
        this.root = root;
        this.orderTabOpen = orderTabOpen;
        this.orderTabPast = orderTabPast;
        this.orderTabs = orderTabs;
        this.marketFilterButton = marketFilterButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The container the order list fragment is added to (orders_list_container). */
    public FrameLayout getOrdersContainer() {
        return root.findViewById(com.taldaria.wazirx.R.id.orders_list_container);
    }
}
