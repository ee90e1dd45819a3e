/*
 * Finds every view an order row displays in the inflated row and stores each one on the row
 * holder's fields, then clears those fields on unbind. Every lookup is required, so a layout
 * missing any of these ids fails at construction with a message naming the field. A typed lookup
 * also fails if the view found is of another class. Unbind may run only once and throws on a
 * second call.
 */
package com.taldaria.wazirx.views.orders.myorders.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.CircularProgressView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Holds the row holder until unbind; a null value here marks the bindings as already released.
 */
public class OrdersAdapter$OrdersViewHolder_ViewBinding implements Unbinder {
  private OrdersAdapter.OrdersViewHolder target;

  /**
   * Runs when the row holder's constructor binds itself to its inflated view, so every field below
   * is set before bindOrder or applyTheme read it.
   */
  public OrdersAdapter$OrdersViewHolder_ViewBinding(OrdersAdapter.OrdersViewHolder target,
      View source) {
    this.target = target;

    // Plain View lookups keep the base type because the holder only sets colours, backgrounds,
    // visibility or click listeners on these views.
    target.orderItemBackground = Utils.findRequiredView(source, R.id.order_item_bg, "field 'orderItemBackground'");
    target.itemSeparator = Utils.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
    target.transactionTypeLabel = Utils.findRequiredViewAsType(source, R.id.transaction_type_label, "field 'transactionTypeLabel'", TextView.class);
    target.transactionTimestamp = Utils.findRequiredViewAsType(source, R.id.transaction_timestamp, "field 'transactionTimestamp'", TextView.class);
    target.transactionExchangeTitle = Utils.findRequiredViewAsType(source, R.id.transaction_item_exchange_title, "field 'transactionExchangeTitle'", TextView.class);
    target.transactionExchangeSubTitle = Utils.findRequiredViewAsType(source, R.id.transaction_item_exchange_subtitle, "field 'transactionExchangeSubTitle'", TextView.class);
    target.transactionAmountDone = Utils.findRequiredViewAsType(source, R.id.transaction_item_amount_done, "field 'transactionAmountDone'", TextView.class);
    target.transactionAmount = Utils.findRequiredViewAsType(source, R.id.transaction_item_amount, "field 'transactionAmount'", TextView.class);
    // The container, not the stop-price text, is what the holder switches between visible and gone
    // for each order.
    target.transactionStopPriceContainer = Utils.findRequiredView(source, R.id.transaction_item_stop_price_container, "field 'transactionStopPriceContainer'");
    target.transactionStopPrice = Utils.findRequiredViewAsType(source, R.id.transaction_item_stop_price, "field 'transactionStopPrice'", TextView.class);
    target.transactionPrice = Utils.findRequiredViewAsType(source, R.id.transaction_item_price, "field 'transactionPrice'", TextView.class);
    target.transactionValue = Utils.findRequiredViewAsType(source, R.id.transaction_item_value, "field 'transactionValue'", TextView.class);
    // The progress view is looked up as its own class because the holder sets its progress value
    // and its stroke and text colours.
    target.transactionProgress = Utils.findRequiredViewAsType(source, R.id.transaction_item_progress, "field 'transactionProgress'", CircularProgressView.class);
    // The field name and the id differ; this is the row's action label, whose text switches
    // between cancel and the order's final state.
    target.transactionCancelLabel = Utils.findRequiredViewAsType(source, R.id.transaction_action_button, "field 'transactionCancelLabel'", TextView.class);
    target.transactionMarketView = Utils.findRequiredView(source, R.id.transaction_item_market, "field 'transactionMarketView'");
    target.transactionMarketBgView = Utils.findRequiredView(source, R.id.transaction_item_market_bg, "field 'transactionMarketBgView'");
    // The accessory is looked up as the app's own text view class; the holder only recolours and
    // restyles it.
    target.itemAccessory = Utils.findRequiredViewAsType(source, R.id.item_accessory, "field 'itemAccessory'", TextViewPlus.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.transaction_item_amount_label, "field 'amountTitle'", TextView.class);
    target.stopPriceTitle = Utils.findRequiredViewAsType(source, R.id.transaction_item_stop_price_label, "field 'stopPriceTitle'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.transaction_item_price_label, "field 'priceTitle'", TextView.class);
    target.totalTitle = Utils.findRequiredViewAsType(source, R.id.transaction_item_value_label, "field 'totalTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are released, so a
    // second unbind finds null and throws instead of running again.
    OrdersAdapter.OrdersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.orderItemBackground = null;
    target.itemSeparator = null;
    target.transactionTypeLabel = null;
    target.transactionTimestamp = null;
    target.transactionExchangeTitle = null;
    target.transactionExchangeSubTitle = null;
    target.transactionAmountDone = null;
    target.transactionAmount = null;
    target.transactionStopPriceContainer = null;
    target.transactionStopPrice = null;
    target.transactionPrice = null;
    target.transactionValue = null;
    target.transactionProgress = null;
    target.transactionCancelLabel = null;
    target.transactionMarketView = null;
    target.transactionMarketBgView = null;
    target.itemAccessory = null;
    target.amountTitle = null;
    target.stopPriceTitle = null;
    target.priceTitle = null;
    target.totalTitle = null;
  }
}
