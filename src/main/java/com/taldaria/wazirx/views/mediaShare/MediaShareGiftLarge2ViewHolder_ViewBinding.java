/*
 * Binds MediaShareGiftLarge2ViewHolder's four views from a source view into the holder's fields,
 * and unbind clears them again. Three lookups also check the view's class; bgView is found by id
 * alone. unbind should run once for each binding.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;

public class MediaShareGiftLarge2ViewHolder_ViewBinding implements Unbinder {
  public MediaShareGiftLarge2ViewHolder target;

  public MediaShareGiftLarge2ViewHolder_ViewBinding(MediaShareGiftLarge2ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field when view_bg is absent from source.
    target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", ImageView.class);
    target.giftImageView = Utils.findRequiredViewAsType(source, R.id.img_gift_artwork, "field 'giftImageView'", ImageView.class);
    // The view must be a TextViewPlus, or the typed lookup fails naming currencyNameTitle.
    target.currencyNameTitle = Utils.findRequiredViewAsType(source, R.id.gift_currency_name, "field 'currencyNameTitle'", TextViewPlus.class);
  }

  @Override
  public final void unbind() {
    MediaShareGiftLarge2ViewHolder target = this.target;
    // A second unbind is reported through FailureThrower.fail and leaves the holder untouched.
    if (target == null) {
      FailureThrower.fail("Bindings already cleared.");
      return;
    }
    // Clearing target first sends any later unbind into the failure branch.
    this.target = null;

    target.bgView = null;
    target.backgroundImageView = null;
    target.giftImageView = null;
    target.currencyNameTitle = null;
  }
}
