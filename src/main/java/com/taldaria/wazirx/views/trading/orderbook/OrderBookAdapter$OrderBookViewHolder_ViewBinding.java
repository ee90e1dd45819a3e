/*
 * Wires one order-book row's child views to an OrderBookAdapter.OrderBookViewHolder and routes
 * taps on its buy and sell containers to that holder's bidItemClicked and askItemClicked. The
 * constructor looks up every view by id and stores it on the holder, and unbind undoes all of it.
 * unbind may run only once per binding, because a second call throws.
 */
package com.taldaria.wazirx.views.trading.orderbook;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

public class OrderBookAdapter$OrderBookViewHolder_ViewBinding implements Unbinder {
  private OrderBookAdapter.OrderBookViewHolder target;

  /**
   * Kept here so that unbind can still remove the click listener after it has nulled the holder's
   * own buyContainer field.
   */
  private View buyContainerView;

  private View sellContainerView;

  public OrderBookAdapter$OrderBookViewHolder_ViewBinding(OrderBookAdapter.OrderBookViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the row has no view with this id, so every id must be in the row
    // layout. The quoted text names the field in that error message.
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.separatorView = Utils.findRequiredView(source, R.id.order_book_item_seperator, "field 'separatorView'");
    target.buyAmount = Utils.findRequiredViewAsType(source, R.id.order_book_item_buy_amount, "field 'buyAmount'", TextView.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, R.id.order_book_item_buy_price, "field 'buyPrice'", TextView.class);
    target.buyVolumeSpread = Utils.findRequiredView(source, R.id.order_book_item_buy_volume_spread, "field 'buyVolumeSpread'");
    View view = Utils.findRequiredView(source, R.id.order_book_item_buy_container, "field 'buyContainer' and method 'bidItemClicked'");
    target.buyContainer = view;
    buyContainerView = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap fills the trade form
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bidItemClicked();
      }
    });
    target.buyIndicator = Utils.findRequiredView(source, R.id.order_book_item_buy_indicator, "field 'buyIndicator'");
    target.sellAmount = Utils.findRequiredViewAsType(source, R.id.order_book_item_sell_amount, "field 'sellAmount'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.order_book_item_sell_price, "field 'sellPrice'", TextView.class);
    target.sellVolumeSpread = Utils.findRequiredView(source, R.id.order_book_item_sell_volume_spread, "field 'sellVolumeSpread'");
    view = Utils.findRequiredView(source, R.id.order_book_item_sell_container, "field 'sellContainer' and method 'askItemClicked'");
    target.sellContainer = view;
    sellContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askItemClicked();
      }
    });
    target.sellIndicator = Utils.findRequiredView(source, R.id.order_book_item_sell_indicator, "field 'sellIndicator'");
    target.itemSeparator = Utils.findRequiredView(source, R.id.item_separator, "field 'itemSeparator'");
  }

  @Override
  public void unbind() {
    OrderBookAdapter.OrderBookViewHolder target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of nulling fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.separatorView = null;
    target.buyAmount = null;
    target.buyPrice = null;
    target.buyVolumeSpread = null;
    target.buyContainer = null;
    target.buyIndicator = null;
    target.sellAmount = null;
    target.sellPrice = null;
    target.sellVolumeSpread = null;
    target.sellContainer = null;
    target.sellIndicator = null;
    target.itemSeparator = null;

    // The listeners are detached through the saved views because target.buyContainer and
    // target.sellContainer were nulled above.
    buyContainerView.setOnClickListener(null);
    buyContainerView = null;
    sellContainerView.setOnClickListener(null);
    sellContainerView = null;
  }
}
