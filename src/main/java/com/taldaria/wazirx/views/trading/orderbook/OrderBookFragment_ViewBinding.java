/*
 * Connects OrderBookFragment's annotated fields to views in its inflated layout and wires its two
 * option buttons to the fragment's click methods, following the ButterKnife binding pattern. The
 * constructor does every lookup at once. unbind reverses this by nulling each field and removing
 * both click listeners, and it may run only once per binding.
 */
package com.taldaria.wazirx.views.trading.orderbook;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class OrderBookFragment_ViewBinding implements Unbinder {
  private OrderBookFragment target;

  /**
   * Kept so unbind can detach the click listener; the fragment's field holds the same view.
   */
  private View orderBookModeBtnView;

  private View quoteEnabledBtnView;

  /**
   * Each required lookup throws an exception naming the field when its id is missing from the
   * layout, so a layout change must keep every id used below.
   */
  public OrderBookFragment_ViewBinding(final OrderBookFragment target, View source) {
    this.target = target;

    View view;
    target.orderBookOptionBgView = Utils.findRequiredView(source, R.id.order_book_option_bg_view, "field 'orderBookOptionBgView'");
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'containerLayout'", RelativeLayout.class);
    target.orderBookListView = Utils.findRequiredViewAsType(source, R.id.order_book_list, "field 'orderBookListView'", RecyclerView.class);
    // One lookup serves both the field and the click method; the view is then cast to
    // TextViewPlus, and clicks go through a debouncing listener so rapid repeat taps are dropped.
    view = Utils.findRequiredView(source, R.id.order_book_mode_btn, "field 'orderBookModeBtn' and method 'setOrderBookModeClicked'");
    target.orderBookModeBtn = Utils.castView(view, R.id.order_book_mode_btn, "field 'orderBookModeBtn'", TextViewPlus.class);
    orderBookModeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOrderBookModeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_book_quote_enabled_btn, "field 'quoteEnabledBtn' and method 'setQuoteEnabledClicked'");
    target.quoteEnabledBtn = Utils.castView(view, R.id.order_book_quote_enabled_btn, "field 'quoteEnabledBtn'", TextViewPlus.class);
    quoteEnabledBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setQuoteEnabledClicked();
      }
    });
    target.buyVolumeLabel = Utils.findRequiredViewAsType(source, R.id.buy_volume_label, "field 'buyVolumeLabel'", TextView.class);
    target.buyPriceLabel = Utils.findRequiredViewAsType(source, R.id.buy_price_label, "field 'buyPriceLabel'", TextView.class);
    target.sellPriceLabel = Utils.findRequiredViewAsType(source, R.id.sell_price_label, "field 'sellPriceLabel'", TextView.class);
    target.sellVolumeLabel = Utils.findRequiredViewAsType(source, R.id.sell_volume_label, "field 'sellVolumeLabel'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    OrderBookFragment target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderBookOptionBgView = null;
    target.containerLayout = null;
    target.orderBookListView = null;
    target.orderBookModeBtn = null;
    target.quoteEnabledBtn = null;
    target.buyVolumeLabel = null;
    target.buyPriceLabel = null;
    target.sellPriceLabel = null;
    target.sellVolumeLabel = null;
    target.separator = null;

    // Removing the listeners stops the buttons from holding the fragment through the anonymous
    // click listeners.
    orderBookModeBtnView.setOnClickListener(null);
    orderBookModeBtnView = null;
    quoteEnabledBtnView.setOnClickListener(null);
    quoteEnabledBtnView = null;
  }
}
