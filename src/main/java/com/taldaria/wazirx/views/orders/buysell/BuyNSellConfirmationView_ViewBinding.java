/*
 * Connects a BuyNSellConfirmationView to its inflated layout through ButterKnife. The constructor
 * looks up each child by resource id and assigns it to the target's fields. It also attaches
 * debounced click listeners that forward taps on the back button, the TDS info view and the fee
 * container to the target's handler methods. unbind reverses this by nulling every field and
 * detaching the three listeners, and it can succeed only once per binding. The three View fields
 * are kept so unbind can remove listeners from exactly the views they were attached to.
 */
package com.taldaria.wazirx.views.orders.buysell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.SlideToActionControl;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public class BuyNSellConfirmationView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private BuyNSellConfirmationView target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View viewBackButton;

  /**
   * Kept only so unbind can detach the fee container's click listener.
   */
  private View viewFeeContainer;

  /**
   * Kept only so unbind can detach the TDS info click listener.
   */
  private View viewTdsInfo;

  public BuyNSellConfirmationView_ViewBinding(final BuyNSellConfirmationView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the quoted text names the field
    // in that error.
    target.fragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.headerContainer = Utils.findRequiredView(source, R.id.bns_confirmation_header_container, "field 'headerContainer'");
    // findRequiredViewAsType also casts to the given class and fails if the found view has a
    // different type.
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
    // Looked up once as a plain View because it serves both as a field and as a click target,
    // which is why the description names both.
    view = Utils.findRequiredView(source, R.id.bns_confirmation_back, "field 'backButton' and method 'backClicked'");
    target.backButton = Utils.castView(view, R.id.bns_confirmation_back, "field 'backButton'", TextViewPlus.class);
    viewBackButton = view;
    // The debouncing listener ignores a click that follows another debounced click in quick
    // succession, so a rapid double tap runs backClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.stopPriceTitle = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_stop_price_label, "field 'stopPriceTitle'", TextView.class);
    target.totalAfterTdsTitle = Utils.findRequiredViewAsType(source, R.id.bns_confirmation_after_tds_label, "field 'totalAfterTdsTitle'", TextView.class);
    target.feeTitle = Utils.findRequiredViewAsType(source, R.id.fee_title, "field 'feeTitle'", TextView.class);
    target.stopPriceSeparator = Utils.findRequiredView(source, R.id.bns_confirmation_stop_price_separator, "field 'stopPriceSeparator'");
    // Same pattern as the back button: the view becomes the tdsInfo field and the trigger for
    // tdsInfoClicked.
    view = Utils.findRequiredView(source, R.id.bns_confirmation_tds_info, "field 'tdsInfo' and method 'tdsInfoClicked'");
    target.tdsInfo = Utils.castView(view, R.id.bns_confirmation_tds_info, "field 'tdsInfo'", TextViewPlus.class);
    viewTdsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tdsInfoClicked();
      }
    });
    // The fee container is bound only for its click, and no target field holds it, so
    // viewFeeContainer is the only reference kept.
    view = Utils.findRequiredView(source, R.id.fee_container, "method 'feeClicked'");
    viewFeeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing the views, so a second unbind
    // call fails the null check instead of running again.
    BuyNSellConfirmationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the view hierarchy be released even if the target object
    // outlives it.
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

    // The anonymous listeners capture target, so leaving them on the views would keep the target
    // reachable through the views.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewTdsInfo.setOnClickListener(null);
    viewTdsInfo = null;
    viewFeeContainer.setOnClickListener(null);
    viewFeeContainer = null;
  }
}
