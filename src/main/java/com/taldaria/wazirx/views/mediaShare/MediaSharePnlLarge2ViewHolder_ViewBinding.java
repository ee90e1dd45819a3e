/*
 * Binds the widgets of an inflated layout into a MediaSharePnlLarge2ViewHolder and later releases
 * them. The constructor looks up each widget by resource id under the source view and writes it
 * straight into the holder's fields, so the holder can use them as soon as construction returns.
 * unbind() is the matching teardown. It drops its link to the holder first, then nulls every field
 * it set. A second call finds no holder and reports an illegal state instead of clearing again.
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

public class MediaSharePnlLarge2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null by unbind(), and that null is how a
   * repeat unbind is detected.
   */
  public MediaSharePnlLarge2ViewHolder target;

  /**
   * source must be the inflated root that contains every id below. ButterKnife's required lookups
   * throw an exception naming the field when an id is missing, so the layout and this list have to
   * change together.
   */
  public MediaSharePnlLarge2ViewHolder_ViewBinding(MediaSharePnlLarge2ViewHolder target,
      View source) {
    this.target = target;

    target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
    // findRequiredViewAsType also casts the found view. A layout widget of another type therefore
    // fails here at bind time instead of later in the holder.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", RoundedCornerImageView.class);
    target.portfolioPercentage = Utils.findRequiredViewAsType(source, R.id.portfolio_percentage_lable, "field 'portfolioPercentage'", TextView.class);
    target.portfolioGain = Utils.findRequiredViewAsType(source, R.id.portfolio_gain_lable, "field 'portfolioGain'", TextView.class);
    target.currency1Icon = Utils.findRequiredViewAsType(source, R.id.currency_1_icon, "field 'currency1Icon'", ImageView.class);
    target.currency1Name = Utils.findRequiredViewAsType(source, R.id.currency_1_name_lable, "field 'currency1Name'", TextView.class);
    target.currency1GainPercentage = Utils.findRequiredViewAsType(source, R.id.currency_1_gain_percentage_lable, "field 'currency1GainPercentage'", TextView.class);
    target.currency1Gain = Utils.findRequiredViewAsType(source, R.id.currency_1_gain_lable, "field 'currency1Gain'", TextView.class);
    target.currency2Icon = Utils.findRequiredViewAsType(source, R.id.currency_2_icon, "field 'currency2Icon'", ImageView.class);
    target.currency2Name = Utils.findRequiredViewAsType(source, R.id.currency_2_name_lable, "field 'currency2Name'", TextView.class);
    target.currency2GainPercentage = Utils.findRequiredViewAsType(source, R.id.currency_2_gain_percentage_lable, "field 'currency2GainPercentage'", TextView.class);
    target.currency2Gain = Utils.findRequiredViewAsType(source, R.id.currency_2_gain_lable, "field 'currency2Gain'", TextView.class);
    target.currency3Icon = Utils.findRequiredViewAsType(source, R.id.currency_3_icon, "field 'currency3Icon'", ImageView.class);
    target.currency3Name = Utils.findRequiredViewAsType(source, R.id.currency_3_name_lable, "field 'currency3Name'", TextView.class);
    target.currency3GainPercentage = Utils.findRequiredViewAsType(source, R.id.currency_3_gain_percentage_lable, "field 'currency3GainPercentage'", TextView.class);
    target.currency3Gain = Utils.findRequiredViewAsType(source, R.id.currency_3_gain_lable, "field 'currency3Gain'", TextView.class);
  }

  @Override
  public final void unbind() {
    MediaSharePnlLarge2ViewHolder target = this.target;
    // Guard for a second unbind: with the target already cleared, it reports through
    // FailureThrower and returns without touching any field.
    if (target == null) {
      FailureThrower.reportIllegalState("Bindings already cleared.");
      return;
    }
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    // The list mirrors the constructor one to one, so a field added there must also be nulled
    // here.
    target.bgView = null;
    target.backgroundImageView = null;
    target.portfolioPercentage = null;
    target.portfolioGain = null;
    target.currency1Icon = null;
    target.currency1Name = null;
    target.currency1GainPercentage = null;
    target.currency1Gain = null;
    target.currency2Icon = null;
    target.currency2Name = null;
    target.currency2GainPercentage = null;
    target.currency2Gain = null;
    target.currency3Icon = null;
    target.currency3Name = null;
    target.currency3GainPercentage = null;
    target.currency3Gain = null;
  }
}
