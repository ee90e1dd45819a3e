/*
 * Connects the in-progress view's fields to views in the inflated layout and sends close-button
 * taps to the view's onClickCloseBtn. The constructor binds all fields, and unbind reverses this
 * once.
 */
package com.taldaria.wazirx.views.broker_order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;

import unnamed.FailureThrower;

public class BrokerOrderInProgressView_ViewBinding implements Unbinder {
  public BrokerOrderInProgressView target;

  /**
   * Keeps the close button as a plain View so unbind can detach its listener after the target's
   * fields are cleared.
   */
  public View viewClose;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if the id is missing or
   * the view has the wrong type.
   */
  public BrokerOrderInProgressView_ViewBinding(final BrokerOrderInProgressView target, View source) {
    this.target = target;

    View view;
    target.bgView = Utils.findRequiredView(source, R.id.background_view, "field 'bgView'");
    target.indeterminateProgressBar = Utils.findRequiredViewAsType(source, R.id.indeterminate_progressbar, "field 'indeterminateProgressBar'", ProgressBar.class);
    target.orderStatusTextview = Utils.findRequiredViewAsType(source, R.id.order_status_textview, "field 'orderStatusTextview'", TextView.class);
    target.orderAmountTextview = Utils.findRequiredViewAsType(source, R.id.order_amount_textview, "field 'orderAmountTextview'", TextView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.order_status_imageview, "field 'statusImageView'", ImageView.class);
    target.hourglassImage = Utils.findRequiredViewAsType(source, R.id.hourglass_imageview, "field 'hourglassImage'", ImageView.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeButton' and method 'onClickCloseBtn'");
    target.closeButton = Utils.castView(view, R.id.close_btn, "field 'closeButton'", TextView.class);
    viewClose = view;
    // The lambda captures the target directly, so the listener must be removed in unbind to drop
    // that reference.
    view.setOnClickListener(v -> target.onClickCloseBtn());
  }

  @Override
  public final void unbind() {
    // A local copy keeps the target reachable for nulling after this.target is cleared.
    BrokerOrderInProgressView target = this.target;
    if (target == null) {
      // A repeated unbind fails here because the first call already set target to null.
      FailureThrower.throwIllegalState("Bindings already cleared.");
    } else {
      this.target = null;

      target.bgView = null;
      target.indeterminateProgressBar = null;
      target.orderStatusTextview = null;
      target.orderAmountTextview = null;
      target.statusImageView = null;
      target.hourglassImage = null;
      target.backgroundImage = null;
      target.button = null;
      target.closeButton = null;

      // The listener is removed before the reference is dropped; otherwise the button would still
      // call into the unbound target.
      viewClose.setOnClickListener(null);
      viewClose = null;
    }
  }
}
