/*
 * Binds and releases the five views of a MediaShareGiftSmall3ViewHolder. The constructor resolves
 * each id in source with Butterknife's required-view helpers, which throw if a view is missing or
 * has the wrong class, and stores each result directly in a holder field. unbind nulls this.target
 * first and then every field it set, so the holder keeps no view references and a second call
 * takes the error branch.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.FailureThrower;

public class MediaShareGiftSmall3ViewHolder_ViewBinding implements Unbinder {
    public MediaShareGiftSmall3ViewHolder target;

    public MediaShareGiftSmall3ViewHolder_ViewBinding(MediaShareGiftSmall3ViewHolder target, View source) {
        this.target = target;

        target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", ImageView.class);
        target.giftImageView = Utils.findRequiredViewAsType(source, R.id.img_gift_artwork, "field 'giftImageView'", ImageView.class);
        // Requested only as TextView, so any TextView subclass with this id passes the type check.
        target.giftSenderName = Utils.findRequiredViewAsType(source, R.id.gift_sender_name, "field 'giftSenderName'", TextView.class);
        target.currencyNameTitle = Utils.findRequiredViewAsType(source, R.id.gift_currency_name, "field 'currencyNameTitle'", TextViewPlus.class);
    }

    @Override
    public final void unbind() {
        // The local copy lets this.target be cleared before the fields, which is how a repeated
        // call is detected.
        MediaShareGiftSmall3ViewHolder target = this.target;
        if (target == null) {
            FailureThrower.error("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.bgView = null;
        target.backgroundImageView = null;
        target.giftImageView = null;
        target.giftSenderName = null;
        target.currencyNameTitle = null;
    }
}
