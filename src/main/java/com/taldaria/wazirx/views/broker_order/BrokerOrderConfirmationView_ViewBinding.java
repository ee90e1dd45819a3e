/*
 * Connects the confirmation view's fields to views in an inflated layout and wires four of those
 * views to click listeners. The constructor looks up every field by resource id and casts it to
 * its declared type. It keeps the four clickable views in its own fields, so unbind can later
 * detach their listeners. The constructor must run once before unbind, and unbind may run only
 * once; a second call fails.
 */
package com.taldaria.wazirx.views.broker_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.SlideToActionControl;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BrokerOrderClickListener;
import unnamed.FailureThrower;

/**
 * Holds the bound target until unbind clears it, so a null target marks a binding that is already
 * released.
 */
public class BrokerOrderConfirmationView_ViewBinding implements Unbinder {
  public BrokerOrderConfirmationView target;

  /**
   * The fee view is kept here, separate from target.fee, because unbind nulls the target's fields
   * before it detaches the listener from this reference.
   */
  public View viewFee;

  public View viewBack;

  public View viewAmountInfo;

  public View viewTdsInfo;

  /**
   * Butterknife's findRequiredView and castView throw an IllegalStateException naming the quoted
   * field when an id is missing or the view has the wrong type, so the layout behind source must
   * contain every id used below.
   */
  public BrokerOrderConfirmationView_ViewBinding(final BrokerOrderConfirmationView target,
      View source) {
    this.target = target;

    View view;
    // The quoted strings only label the error message for a failed lookup and do not affect which
    // view is found.
    target.bgView = Utils.findRequiredView(source, R.id.fragment_container, "field 'bgView'");
    target.headerContainer = Utils.findRequiredView(source, R.id.qbs_confirmation_header_container, "field 'headerContainer'");
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_total, "field 'totalPriceView'", TextView.class);
    target.totalPriceLabel = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_total_label, "field 'totalPriceLabel'", TextView.class);
    target.finalQuantityView = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_quantity, "field 'finalQuantityView'", TextView.class);
    target.bestPriceView = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_price, "field 'bestPriceView'", TextView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_slider, "field 'slider'", SlideToActionControl.class);
    target.orderSideLabel = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_header_title, "field 'orderSideLabel'", TextView.class);
    target.currencyNameText = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_header_currency_text, "field 'currencyNameText'", TextView.class);
    target.currencyIconImageview = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_header_currency_icon, "field 'currencyIconImageview'", ImageView.class);
    target.headerCurrencyIconBg = Utils.findRequiredView(source, R.id.qbs_confirmation_header_currency_icon_bg, "field 'headerCurrencyIconBg'");
    // The view is found once as a plain View and then cast, so the same instance serves both as
    // target.fee and as the click-listener holder.
    view = Utils.findRequiredView(source, R.id.qbs_confirmation_fee, "field 'fee' and method 'feeClicked'");
    target.fee = Utils.castView(view, R.id.qbs_confirmation_fee, "field 'fee'", TextView.class);
    viewFee = view;
    // Each clickable view gets a listener built from the target and its own index, 0 through 3 in
    // binding order, so the index is what tells the four listeners apart.
    view.setOnClickListener(new BrokerOrderClickListener(target, 0));
    target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.qbs_max_price, "field 'maxPriceView'", TextView.class);
    target.maxPriceLabel = Utils.findRequiredViewAsType(source, R.id.max_price_label, "field 'maxPriceLabel'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.qbs_confirmation_total_container, "field 'view'");
    target.tdsValueContainer = Utils.findRequiredView(source, R.id.qbs_confirmation_after_tds_container, "field 'tdsValueContainer'");
    target.valueAfterTdsView = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_after_tds, "field 'valueAfterTdsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qbs_confirmation_back, "field 'backButton' and method 'closeBtnClicked'");
    target.backButton = Utils.castView(view, R.id.qbs_confirmation_back, "field 'backButton'", TextViewPlus.class);
    viewBack = view;
    view.setOnClickListener(new BrokerOrderClickListener(target, 1));
    target.priceLabel = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_price_label, "field 'priceLabel'", TextView.class);
    target.symbolLabel = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_price_symbol, "field 'symbolLabel'", TextView.class);
    target.maxPriceSymbol = Utils.findRequiredViewAsType(source, R.id.max_price_symbol, "field 'maxPriceSymbol'", TextView.class);
    target.priceSeparator = Utils.findRequiredView(source, R.id.qbs_confirmation_price_separator, "field 'priceSeparator'");
    target.amountSeparator = Utils.findRequiredView(source, R.id.qbs_confirmation_amount_separator, "field 'amountSeparator'");
    target.totalSeparator = Utils.findRequiredView(source, R.id.qbs_confirmation_total_separator, "field 'totalSeparator'");
    // As with fee and back, the raw view is kept for unbind while the cast TextViewPlus goes to
    // the target.
    view = Utils.findRequiredView(source, R.id.qbs_amount_info, "field 'amountInfo' and method 'infoClicked'");
    target.amountInfo = Utils.castView(view, R.id.qbs_amount_info, "field 'amountInfo'", TextViewPlus.class);
    viewAmountInfo = view;
    view.setOnClickListener(new BrokerOrderClickListener(target, 2));
    target.totalPriceTdsTitle = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_after_tds_label, "field 'totalPriceTdsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qbs_confirmation_tds_info, "field 'tdsInfoIcon' and method 'tdsInfoClicked'");
    target.tdsInfoIcon = Utils.castView(view, R.id.qbs_confirmation_tds_info, "field 'tdsInfoIcon'", TextViewPlus.class);
    viewTdsInfo = view;
    view.setOnClickListener(new BrokerOrderClickListener(target, 3));
    target.volumeLabel = Utils.findRequiredViewAsType(source, R.id.qbs_confirmation_volume_label, "field 'volumeLabel'", TextView.class);
    target.feeLabel = Utils.findRequiredViewAsType(source, R.id.fee_title, "field 'feeLabel'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Copies the field before clearing it, so the nulling below still reaches the view even though
    // this.target is reset first.
    BrokerOrderConfirmationView target = this.target;
    if (target == null) {
      // A second unbind lands here and fails instead of touching already cleared fields.
      FailureThrower.throwIllegalState("Bindings already cleared.");
    } else {
      // Cleared before the fields so that any later unbind call sees null and takes the failure
      // branch.
      this.target = null;

      target.bgView = null;
      target.headerContainer = null;
      target.totalPriceView = null;
      target.totalPriceLabel = null;
      target.finalQuantityView = null;
      target.bestPriceView = null;
      target.slider = null;
      target.orderSideLabel = null;
      target.currencyNameText = null;
      target.currencyIconImageview = null;
      target.headerCurrencyIconBg = null;
      target.fee = null;
      target.maxPriceView = null;
      target.maxPriceLabel = null;
      target.view = null;
      target.tdsValueContainer = null;
      target.valueAfterTdsView = null;
      target.backButton = null;
      target.priceLabel = null;
      target.symbolLabel = null;
      target.maxPriceSymbol = null;
      target.priceSeparator = null;
      target.amountSeparator = null;
      target.totalSeparator = null;
      target.amountInfo = null;
      target.totalPriceTdsTitle = null;
      target.tdsInfoIcon = null;
      target.volumeLabel = null;
      target.feeLabel = null;

      // Listeners are detached from the kept views so the layout no longer holds listeners that
      // refer to the target; each kept reference is nulled right after.
      viewFee.setOnClickListener(null);
      viewFee = null;
      viewBack.setOnClickListener(null);
      viewBack = null;
      viewAmountInfo.setOnClickListener(null);
      viewAmountInfo = null;
      viewTdsInfo.setOnClickListener(null);
      viewTdsInfo = null;
    }
  }
}
