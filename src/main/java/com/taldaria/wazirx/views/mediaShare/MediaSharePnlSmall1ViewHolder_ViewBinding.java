/*
 * Binds the twelve widgets that MediaSharePnlSmall1ViewHolder draws on: background, portfolio
 * percentage, and icon, name and percentage for each of three currency rows. Construction performs
 * every lookup at once, and unbind() undoes them in the same order. Like the other bindings in
 * this package, it keeps the holder in target only until unbind() runs.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.FailureThrower;

public class MediaSharePnlSmall1ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as already cleared.
   */
  public MediaSharePnlSmall1ViewHolder target;

  /**
   * Every id looked up below must exist in source with the expected widget type. A missing id or a
   * wrong type makes the required lookup throw, naming the field in its message.
   */
  public MediaSharePnlSmall1ViewHolder_ViewBinding(MediaSharePnlSmall1ViewHolder target,
      View source) {
    this.target = target;

    // bgView is the only plain View lookup; the others are cast to the widget type the holder
    // field declares.
    target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", RoundedCornerImageView.class);
    target.portfolioPercentage = Utils.findRequiredViewAsType(source, R.id.portfolio_percentage_lable, "field 'portfolioPercentage'", TextView.class);
    target.currency1Icon = Utils.findRequiredViewAsType(source, R.id.currency_1_icon, "field 'currency1Icon'", ImageView.class);
    target.currency1Name = Utils.findRequiredViewAsType(source, R.id.currency_1_name_lable, "field 'currency1Name'", TextView.class);
    target.currency1GainPercentage = Utils.findRequiredViewAsType(source, R.id.currency_1_gain_percentage_lable, "field 'currency1GainPercentage'", TextView.class);
    target.currency2Icon = Utils.findRequiredViewAsType(source, R.id.currency_2_icon, "field 'currency2Icon'", ImageView.class);
    target.currency2Name = Utils.findRequiredViewAsType(source, R.id.currency_2_name_lable, "field 'currency2Name'", TextView.class);
    target.currency2GainPercentage = Utils.findRequiredViewAsType(source, R.id.currency_2_gain_percentage_lable, "field 'currency2GainPercentage'", TextView.class);
    target.currency3Icon = Utils.findRequiredViewAsType(source, R.id.currency_3_icon, "field 'currency3Icon'", ImageView.class);
    target.currency3Name = Utils.findRequiredViewAsType(source, R.id.currency_3_name_lable, "field 'currency3Name'", TextView.class);
    target.currency3GainPercentage = Utils.findRequiredViewAsType(source, R.id.currency_3_gain_percentage_lable, "field 'currency3GainPercentage'", TextView.class);
  }

  @Override
  public final void unbind() {
    MediaSharePnlSmall1ViewHolder target = this.target;
    // A repeat unbind reaches this branch. It reports through FailureThrower and returns before
    // any field is touched.
    if (target == null) {
      FailureThrower.reportIllegalState("Bindings already cleared.");
      return;
    }
    // Dropping the reference first means that even if the holder outlives this object, this
    // binding no longer points at it.
    this.target = null;

    // Each field set in the constructor is nulled here, releasing the holder's hold on the
    // layout's widgets.
    target.bgView = null;
    target.backgroundImageView = null;
    target.portfolioPercentage = null;
    target.currency1Icon = null;
    target.currency1Name = null;
    target.currency1GainPercentage = null;
    target.currency2Icon = null;
    target.currency2Name = null;
    target.currency2GainPercentage = null;
    target.currency3Icon = null;
    target.currency3Name = null;
    target.currency3GainPercentage = null;
  }
}
