/*
 * Binds the five layout views of OrderListFragment into its fields and clears them again on
 * unbind. Unlike the activity binding, it has no parent binding and attaches no listeners, so
 * unbind only sets fields to null.
 */
package com.taldaria.wazirx.views.orders.myorders.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field. A layout mismatch therefore fails at bind time rather than as a null field later.
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", EmptyStateView.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", RelativeLayout.class);
    // listContainer is declared as a plain View, so this lookup needs no cast.
    target.listContainer = Utils.findRequiredView(source, R.id.list_container, "field 'listContainer'");
    target.ordersListView = Utils.findRequiredViewAsType(source, R.id.open_orders_list_view, "field 'ordersListView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw. Setting the fields to null means the
    // fragment no longer holds these views once unbound.
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateView = null;
    target.containerLayout = null;
    target.listContainer = null;
    target.ordersListView = null;
    target.swipeRefreshLayout = null;
  }
}
