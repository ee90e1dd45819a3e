/*
 * Wires the toolbar title view of OrderDetailWebViewActivity on top of the bindings inherited from
 * GenericWebViewActivity. The constructor fills the marketTitle field and routes taps on that view
 * to openExchangeScreen. unbind undoes both before letting the parent binding clear its own views.
 */
package com.taldaria.wazirx.views.orders.myorders.OrderFilterWebView;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.settings.GenericWebViewActivity_ViewBinding;

public class OrderDetailWebViewActivity_ViewBinding extends GenericWebViewActivity_ViewBinding {
  private OrderDetailWebViewActivity target4;

  private View marketTitleView;

  public OrderDetailWebViewActivity_ViewBinding(final OrderDetailWebViewActivity target,
      View source) {
    super(target, source);

    this.target4 = target;

    View view;
    // Throws if the layout has no toolbar_market_title. The description string names the field and
    // the method that depend on this view, so the error message points to them.
    view = Utils.findRequiredView(source, R.id.toolbar_market_title, "field 'marketTitle' and method 'openExchangeScreen'");
    target.marketTitle = Utils.castView(view, R.id.toolbar_market_title, "field 'marketTitle'", TextView.class);
    // Kept so unbind can detach the click listener after the activity's field is cleared.
    marketTitleView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a rapid double
    // tap calls openExchangeScreen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openExchangeScreen();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailWebViewActivity target = this.target4;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.marketTitle = null;

    marketTitleView.setOnClickListener(null);
    marketTitleView = null;

    super.unbind();
  }
}
