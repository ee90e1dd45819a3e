/*
 * Binds the sixteen widgets of the MediaSharePnlSmall2ViewHolder layout into the holder and
 * releases them again on unbind(). The constructor resolves each id under the source view and
 * assigns it to the same-named holder field, failing fast if the layout lacks one. unbind() must
 * be called at most once. It clears target before nulling the fields, so a second call reports an
 * illegal state instead of clearing twice.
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

public class MediaSharePnlSmall2ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Holding it here lets unbind() reach its fields, and setting it to null
   * marks the binding as spent.
   */
  public MediaSharePnlSmall2ViewHolder target;

  /**
   * The constructor does all lookups eagerly. Any id absent from source, or any widget not of the
   * field's type, throws during construction, before the holder is used.
   */
  public MediaSharePnlSmall2ViewHolder_ViewBinding(MediaSharePnlSmall2ViewHolder target,
      View source) {
    this.target = target;

    // bgView keeps the plain View type, so only its presence is checked. Every other field also
    // has its class checked by findRequiredViewAsType.
    target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", RoundedCornerImageView.class);
    target.portfolioPercentage = Utils.findRequiredViewAsType(source, R.id.portfolio_percentage_lable, "field 'portfolioPercentage'", TextView.class);
    // portfolioGain and the three currencyNGain lookups are the four widgets this binding has
    // beyond the Small1 variant; the layout must contain them.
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
    MediaSharePnlSmall2ViewHolder target = this.target;
    // Already-unbound case: reports through FailureThrower and exits early, leaving the holder's
    // fields as they are.
    if (target == null) {
      FailureThrower.reportIllegalState("Bindings already cleared.");
      return;
    }
    // Cleared before the field loop so that the null check above catches any later call.
    this.target = null;

    // The fields are nulled in the same order they were assigned. Keeping the two lists in step
    // means none is left holding a widget after unbind.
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
