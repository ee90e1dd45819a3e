/*
 * Looks up each child view of a buy-and-sell confirmation screen in a source view by resource id
 * and stores it in the target's fields. It then attaches click listeners to the back button, the
 * TDS info view and the fee container. The constructor does all the binding in one pass, and
 * unbind reverses it: it clears every target field, detaches the three listeners and drops the
 * references kept for them. The binding object holds the target and those three views as state
 * shared by both methods. A second unbind finds the target null and stops early.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.SlideToActionControl;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.ConfirmationClickListener;
import unnamed.FailureThrower;

public class BuyNSellConfirmationView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the marker that the bindings
   * were already cleared.
   */
  public BuyNSellConfirmationView target;

  /**
   * Kept, like tdsInfoView and feeContainerView, only so unbind can remove its click listener;
   * every other bound view is stored solely on the target.
   */
  public View backButtonView;

  public View tdsInfoView;

  public View feeContainerView;

  /**
   * Each lookup searches source for one id, and ButterKnife fails on a missing id with the quoted
   * description, so the error names the broken field. Lookups run top to bottom, so a missing id
   * stops binding partway through.
   */
  public BuyNSellConfirmationView_ViewBinding(final BuyNSellConfirmationView target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.headerContainer = Utils.findRequiredView(source, R.id.bns_confirmation_header_container, "field 'headerContainer'");
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_header_title, "field 'headerTitle'", TextView.class);
    target.headerCurrencyIconBg = Utils.findRequiredView(source, R.id.bns_confirmation_header_currency_icon_bg, "field 'headerCurrencyIconBg'");
    target.headerCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_header_currency_icon, "field 'headerCurrencyIcon'", ImageView.class);
    target.headerCurrencyText = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_header_currency_text, "field 'headerCurrencyText'", TextView.class);
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_price_label, "field 'priceLabel'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_price, "field 'price'", TextView.class);
    target.priceQuote = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_price_quote, "field 'priceQuote'", TextViewPlus.class);
    target.stopPriceContainer = Utils.findRequiredView(source, R.id.bns_confirmation_stop_price_container, "field 'stopPriceContainer'");
    target.stopPrice = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_stop_price, "field 'stopPrice'", TextView.class);
    target.stopPriceQuote = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_stop_price_quote, "field 'stopPriceQuote'", TextViewPlus.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_quantity, "field 'quantity'", TextView.class);
    target.quantityLabel = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_volume_label, "field 'quantityLabel'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_total, "field 'total'", TextView.class);
    target.totalLabel = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_total_label, "field 'totalLabel'", TextView.class);
    target.totalQuote = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_total_quote, "field 'totalQuote'", TextViewPlus.class);
    target.totalAfterTds = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_after_tds, "field 'totalAfterTds'", TextView.class);
    target.totalAfterTdsQuote = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_after_tds_quote, "field 'totalAfterTdsQuote'", TextViewPlus.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_fee, "field 'fee'", TextView.class);
    target.bnsConfirmControl = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_slider, "field 'bnsConfirmControl'", SlideToActionControl.class);
    target.bnsSkipCheck = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_skip_check, "field 'bnsSkipCheck'", CheckBox.class);
    target.totalTdsContainer = Utils.findRequiredView(source, R.id.bns_confirmation_after_tds_container, "field 'totalTdsContainer'");
    // Fetched as a plain View first because it serves two roles, a typed field and a click target,
    // and the description names both so a failed lookup reports each.
    backButtonView = Utils.findRequiredView(source, R.id.bns_confirmation_back, "field 'backButton' and method 'backClicked'");
    // castView narrows the view already found to TextViewPlus instead of searching source a second
    // time.
    target.backButton = Utils.castView(backButtonView, R.id.bns_confirmation_back, "field 'backButton'", TextViewPlus.class);
    // The three listeners share the target but get codes 0, 1 and 2, so one listener class can
    // tell the clicked views apart.
    backButtonView.setOnClickListener(new ConfirmationClickListener(target, 0));
    target.stopPriceTitle = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_stop_price_label, "field 'stopPriceTitle'", TextView.class);
    target.totalAfterTdsTitle = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_after_tds_label, "field 'totalAfterTdsTitle'", TextView.class);
    target.feeTitle = Utils.findRequiredViewAsType(source, R.id.fee_title, "field 'feeTitle'", TextView.class);
    target.stopPriceSeparator = Utils.findRequiredView(source, R.id.bns_confirmation_stop_price_separator, "field 'stopPriceSeparator'");
    tdsInfoView = Utils.findRequiredView(source, R.id.bns_confirmation_tds_info, "field 'tdsInfo' and method 'tdsInfoClicked'");
    target.tdsInfo = Utils.castView(tdsInfoView, R.id.bns_confirmation_tds_info, "field 'tdsInfo'", TextViewPlus.class);
    tdsInfoView.setOnClickListener(new ConfirmationClickListener(target, 1));
    // The fee container is bound only for its click listener and has no field on the target.
    feeContainerView = Utils.findRequiredView(source, R.id.fee_container, "method 'feeClicked'");
    feeContainerView.setOnClickListener(new ConfirmationClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    // Copied to a local so the field can be nulled before clearing, which makes any repeat call
    // hit the guard below.
    BuyNSellConfirmationView target = this.target;
    if (target == null) {
      // Reached on a second unbind; the return keeps the method from dereferencing the null
      // target.
      FailureThrower.fail("Bindings already cleared.");
      return;
    }
    this.target = null;

    // Nulling each view field drops the target's references to the layout's views.
    target.fragmentContainer = null;
    target.headerContainer = null;
    target.headerTitle = null;
    target.headerCurrencyIconBg = null;
    target.headerCurrencyIcon = null;
    target.headerCurrencyText = null;
    target.priceLabel = null;
    target.price = null;
    target.priceQuote = null;
    target.stopPriceContainer = null;
    target.stopPrice = null;
    target.stopPriceQuote = null;
    target.quantity = null;
    target.quantityLabel = null;
    target.total = null;
    target.totalLabel = null;
    target.totalQuote = null;
    target.totalAfterTds = null;
    target.totalAfterTdsQuote = null;
    target.fee = null;
    target.bnsConfirmControl = null;
    target.bnsSkipCheck = null;
    target.totalTdsContainer = null;
    target.backButton = null;
    target.stopPriceTitle = null;
    target.totalAfterTdsTitle = null;
    target.feeTitle = null;
    target.stopPriceSeparator = null;
    target.tdsInfo = null;

    // Listeners are removed before the references are dropped, because each listener was built
    // with the target and the view would otherwise still point at it.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    tdsInfoView.setOnClickListener(null);
    tdsInfoView = null;
    feeContainerView.setOnClickListener(null);
    feeContainerView = null;
  }
}
