/*
 * Looks up the header row's filter container and cancel-all button in the inflated view and stores
 * them on the header holder, failing with the field name if either id is missing. Unbinding clears
 * both fields and releases the holder, and calling it a second time throws.
 */
package com.taldaria.wazirx.views.orders.myorders.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class OrdersAdapter$OrdersHeaderViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.OrdersHeaderViewHolder target;

  public OrdersAdapter$OrdersHeaderViewHolder_ViewBinding(OrdersAdapter.OrdersHeaderViewHolder target,
      View source) {
    this.target = target;

    target.orderFilterBgView = Utils.findRequiredView(source, R.id.order_filter_container, "field 'orderFilterBgView'");
    target.cancelAllButton = Utils.findRequiredViewAsType(source, R.id.order_cancel_all_button, "field 'cancelAllButton'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersAdapter.OrdersHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderFilterBgView = null;
    target.cancelAllButton = null;
  }
}
