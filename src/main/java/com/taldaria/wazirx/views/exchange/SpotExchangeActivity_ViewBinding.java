/*
 * Connects SpotExchangeActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each required view by id, casts it where the field needs a
 * specific type, and stores it on the activity. It also attaches debouncing click listeners that
 * call the activity's handler methods. The clicked views are kept so that unbind can later remove
 * their listeners. unbind nulls every bound field and listener and throws if it is called a second
 * time.
 */
package com.taldaria.wazirx.views.exchange;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Holds the target and the clicked views only from construction until unbind.
 */
public class SpotExchangeActivity_ViewBinding implements Unbinder {
  private SpotExchangeActivity target;

  private View backButtonListenerView;

  private View marketPriceListenerView;

  private View favButtonListenerView;

  private View buyButtonListenerView;

  private View sellButtonListenerView;

  /**
   * findRequiredView throws an exception naming the field when an id is missing under source. Each
   * view with a click handler is fetched once, then used both for the field and for the listener.
   */
  public SpotExchangeActivity_ViewBinding(SpotExchangeActivity target, View source) {
    this.target = target;

    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_button_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.toolbar_button_back, "field 'backButton'", TextViewPlus.class);
    backButtonListenerView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap calls backClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClicked();
      }
    });
    target.bgContainer = Utils.findRequiredView(source, R.id.container, "field 'bgContainer'");
    view = Utils.findRequiredView(source, R.id.toolbar_market_price_container, "field 'marketPriceBgView' and method 'headerPriceClicked'");
    // No cast is needed because the field is a plain View.
    target.marketPriceBgView = view;
    marketPriceListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.headerPriceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favButton, "field 'favButton' and method 'favButtonClicked'");
    target.favButton = Utils.castView(view, R.id.favButton, "field 'favButton'", ImageView.class);
    favButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.favButtonClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.titleSub = Utils.findRequiredViewAsType(source, R.id.toolbar_title_sub, "field 'titleSub'", TextView.class);
    target.currencyValue = Utils.findRequiredViewAsType(source, R.id.toolbar_market_price_current, "field 'currencyValue'", TextViewPlus.class);
    target.currencyValueQuote = Utils.findRequiredViewAsType(source, R.id.toolbar_market_price_quote, "field 'currencyValueQuote'", TextViewPlus.class);
    target.currencyChange = Utils.findRequiredViewAsType(source, R.id.toolbar_market_price_change, "field 'currencyChange'", TextViewPlus.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.exchange_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.exchange_view_pager, "field 'viewPager'", ViewPager.class);
    // bottomView is stored as a plain View, like bgView, bgContainer and separator.
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_button_container, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'buyButtonClicked'");
    target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", Button.class);
    buyButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sell_button, "field 'sellButton' and method 'sellButtonClicked'");
    target.sellButton = Utils.castView(view, R.id.sell_button, "field 'sellButton'", Button.class);
    sellButtonListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sellButtonClicked();
      }
    });
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    SpotExchangeActivity target = this.target;
    // Clearing target before the fields are nulled makes a second call fail here instead of
    // writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fields after unbind gets null rather than a view from the old layout.
    target.bgView = null;
    target.toolBar = null;
    target.backButton = null;
    target.bgContainer = null;
    target.marketPriceBgView = null;
    target.favButton = null;
    target.title = null;
    target.titleSub = null;
    target.currencyValue = null;
    target.currencyValueQuote = null;
    target.currencyChange = null;
    target.tabs = null;
    target.viewPager = null;
    target.bottomView = null;
    target.buyButton = null;
    target.sellButton = null;
    target.separator = null;

    // The stored views may outlive the binding, so their listeners are removed to stop them
    // calling into the activity.
    backButtonListenerView.setOnClickListener(null);
    backButtonListenerView = null;
    marketPriceListenerView.setOnClickListener(null);
    marketPriceListenerView = null;
    favButtonListenerView.setOnClickListener(null);
    favButtonListenerView = null;
    buyButtonListenerView.setOnClickListener(null);
    buyButtonListenerView = null;
    sellButtonListenerView.setOnClickListener(null);
    sellButtonListenerView = null;
  }
}
