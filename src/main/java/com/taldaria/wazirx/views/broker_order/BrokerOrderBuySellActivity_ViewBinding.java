/*
 * Binds views of a layout to fields of BrokerOrderBuySellActivity and routes their clicks to its
 * handler methods, in the Butter Knife style. The constructor looks up each view by id and assigns
 * it to the target, casting it where the field needs a specific type. For clickable views it also
 * keeps its own reference and attaches a DebouncingOnClickListener that calls the matching target
 * method. unbind clears the target's fields and removes every listener it attached, and a second
 * call throws.
 */
package com.taldaria.wazirx.views.broker_order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Holds the target and a separate View reference for each view given a click listener, so unbind
 * can still detach listeners after the target's fields are cleared.
 */
public class BrokerOrderBuySellActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private BrokerOrderBuySellActivity target;

  /**
   * Kept apart from target.backButton because unbind nulls the target field before removing this
   * listener.
   */
  private View viewBackButton;

  private View viewSellHeader;

  private View viewBuyHeader;

  private View viewBnsAction25;

  private View viewCurrentBalanceContainer;

  private View viewBnsAction50;

  private View viewBnsAction75;

  private View viewBnsAction100;

  private View viewBnsAction0;

  /**
   * The background view has no target field, so this is the only reference used to remove its
   * listener.
   */
  private View viewBackground;

  /**
   * Utils.findRequiredView throws when an id is absent from source, so a missing view fails here
   * rather than leaving a null field; the string argument names the field or method in that error.
   */
  public BrokerOrderBuySellActivity_ViewBinding(final BrokerOrderBuySellActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view; it holds the raw View before castView narrows it for the
    // typed field.
    View view;
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Looked up as a plain View first so the same object can fill both the typed field and the
    // listener reference.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'backButtonClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", TextViewPlus.class);
    viewBackButton = view;
    // DebouncingOnClickListener ignores repeated clicks delivered before it re-enables, so fast
    // taps do not call backButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backButtonClicked();
      }
    });
    target.bnsFormHeaderContainer = Utils.findRequiredView(source, R.id.bnsFormHeaderContainer, "field 'bnsFormHeaderContainer'");
    target.enterAmount = Utils.findRequiredViewAsType(source, R.id.enterAmount, "field 'enterAmount'", TextView.class);
    target.currencyBalanceTitle = Utils.findRequiredViewAsType(source, R.id.currencyBalanceTitle, "field 'currencyBalanceTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", EditText.class);
    target.walletImage = Utils.findRequiredViewAsType(source, R.id.walletImage, "field 'walletImage'", TextViewPlus.class);
    target.buyIndicator = Utils.findRequiredView(source, R.id.buyIndicator, "field 'buyIndicator'");
    target.buyLabel = Utils.findRequiredViewAsType(source, R.id.buyLabel, "field 'buyLabel'", TextView.class);
    target.sellIndicator = Utils.findRequiredView(source, R.id.sellIndicator, "field 'sellIndicator'");
    target.sellLabel = Utils.findRequiredViewAsType(source, R.id.sellLabel, "field 'sellLabel'", TextView.class);
    target.mainActionButton = Utils.findRequiredViewAsType(source, R.id.mainActionButton, "field 'mainActionButton'", Button.class);
    target.currentBalanceView = Utils.findRequiredView(source, R.id.currentBalanceView, "field 'currentBalanceView'");
    target.currentBalanceText = Utils.findRequiredViewAsType(source, R.id.currentBalanceText, "field 'currentBalanceText'", TextViewPlus.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // Assigned without castView, so target.sellHeaderView must be declared as a View.
    view = Utils.findRequiredView(source, R.id.sellHeaderView, "field 'sellHeaderView' and method 'sellHeaderClicked'");
    target.sellHeaderView = view;
    viewSellHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sellHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buyHeaderView, "field 'buyHeaderView' and method 'buyHeaderClicked'");
    target.buyHeaderView = view;
    viewBuyHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyHeaderClicked();
      }
    });
    target.toolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbarSubtitle, "field 'toolbarSubtitle'", TextView.class);
    // The bnsAction views 25, 50, 75, 100 and 0 each get their own listener calling a distinct
    // target method; no value is passed with the click.
    view = Utils.findRequiredView(source, R.id.bnsAction25, "field 'bnsAction25' and method 'valueAction25Clicked'");
    target.bnsAction25 = Utils.castView(view, R.id.bnsAction25, "field 'bnsAction25'", TextView.class);
    viewBnsAction25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueAction25Clicked();
      }
    });
    // Tapping the balance container calls openWalletDetails, not one of the value actions.
    view = Utils.findRequiredView(source, R.id.currentBalanceContainer, "field 'currentBalanceContainer' and method 'openWalletDetails'");
    target.currentBalanceContainer = view;
    viewCurrentBalanceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openWalletDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnsAction50, "field 'bnsAction50' and method 'valueAction50Clicked'");
    target.bnsAction50 = Utils.castView(view, R.id.bnsAction50, "field 'bnsAction50'", TextView.class);
    viewBnsAction50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueAction50Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnsAction75, "field 'bnsAction75' and method 'valueAction75Clicked'");
    target.bnsAction75 = Utils.castView(view, R.id.bnsAction75, "field 'bnsAction75'", TextView.class);
    viewBnsAction75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueAction75Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnsAction100, "field 'bnsAction100' and method 'valueAction100Clicked'");
    target.bnsAction100 = Utils.castView(view, R.id.bnsAction100, "field 'bnsAction100'", TextView.class);
    viewBnsAction100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueAction100Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnsAction0, "field 'bnsAction0' and method 'valueAction0Clicked'");
    target.bnsAction0 = Utils.castView(view, R.id.bnsAction0, "field 'bnsAction0'", TextView.class);
    viewBnsAction0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.valueAction0Clicked();
      }
    });
    // target.view is bound as a plain field and gets no listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Only a click handler is bound here; no target field receives the background view.
    view = Utils.findRequiredView(source, R.id.background, "method 'backgroundClicked'");
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backgroundClicked();
      }
    });
  }

  /**
   * Target fields are cleared before listeners, and the saved View references keep the listener
   * views reachable after that.
   */
  @Override
  public void unbind() {
    BrokerOrderBuySellActivity target = this.target;
    // A second call, or any call after the target has been cleared, throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding stops holding the activity even if a later step throws.
    this.target = null;

    target.bgView = null;
    target.toolBar = null;
    target.backButton = null;
    target.bnsFormHeaderContainer = null;
    target.enterAmount = null;
    target.currencyBalanceTitle = null;
    target.scrollView = null;
    target.priceText = null;
    target.walletImage = null;
    target.buyIndicator = null;
    target.buyLabel = null;
    target.sellIndicator = null;
    target.sellLabel = null;
    target.mainActionButton = null;
    target.currentBalanceView = null;
    target.currentBalanceText = null;
    target.toolbarTitle = null;
    target.icon = null;
    target.sellHeaderView = null;
    target.buyHeaderView = null;
    target.toolbarSubtitle = null;
    target.bnsAction25 = null;
    target.currentBalanceContainer = null;
    target.bnsAction50 = null;
    target.bnsAction75 = null;
    target.bnsAction100 = null;
    target.bnsAction0 = null;
    target.view = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSellHeader.setOnClickListener(null);
    viewSellHeader = null;
    viewBuyHeader.setOnClickListener(null);
    viewBuyHeader = null;
    viewBnsAction25.setOnClickListener(null);
    viewBnsAction25 = null;
    viewCurrentBalanceContainer.setOnClickListener(null);
    viewCurrentBalanceContainer = null;
    viewBnsAction50.setOnClickListener(null);
    viewBnsAction50 = null;
    viewBnsAction75.setOnClickListener(null);
    viewBnsAction75 = null;
    viewBnsAction100.setOnClickListener(null);
    viewBnsAction100 = null;
    viewBnsAction0.setOnClickListener(null);
    viewBnsAction0 = null;
    // Last of the ten listener views, matching the ten View fields declared at the top of the
    // class.
    viewBackground.setOnClickListener(null);
    viewBackground = null;
  }
}
