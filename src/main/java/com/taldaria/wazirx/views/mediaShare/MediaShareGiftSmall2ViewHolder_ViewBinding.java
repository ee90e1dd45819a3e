/*
 * Looks up the four views a MediaShareGiftSmall2ViewHolder needs by id inside source, stores them
 * in its fields, and clears them in unbind. Each lookup goes through Butterknife's required-view
 * helpers, which throw when an id is missing or the view is not of the requested class; only
 * bgView is fetched untyped. Because this.target is cleared before the fields, a repeated unbind
 * reaches the error branch and returns.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;

public class MediaShareGiftSmall2ViewHolder_ViewBinding implements Unbinder {
    public MediaShareGiftSmall2ViewHolder target;

    public MediaShareGiftSmall2ViewHolder_ViewBinding(MediaShareGiftSmall2ViewHolder target, View source) {
        this.target = target;

        target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", ImageView.class);
        target.giftImageView = Utils.findRequiredViewAsType(source, R.id.img_gift_artwork, "field 'giftImageView'", ImageView.class);
        // The lookup asks for TextViewPlus, so the view with this id must be that class or a
        // subclass of it.
        target.currencyNameTitle = Utils.findRequiredViewAsType(source, R.id.gift_currency_name, "field 'currencyNameTitle'", TextViewPlus.class);
    }

    @Override
    public final void unbind() {
        MediaShareGiftSmall2ViewHolder target = this.target;
        if (target == null) {
            FailureThrower.error("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.bgView = null;
        target.backgroundImageView = null;
        target.giftImageView = null;
        target.currencyNameTitle = null;
    }
}
