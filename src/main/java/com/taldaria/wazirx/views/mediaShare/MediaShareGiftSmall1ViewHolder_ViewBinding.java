/*
 * Connects a MediaShareGiftSmall1ViewHolder to the views of its layout and later releases them.
 * The constructor looks up each of the five views by id inside source and writes it straight into
 * the holder's package-visible fields. Butterknife's required lookups throw when an id is absent
 * or, for the typed ones, when the view has the wrong class. unbind clears the same fields so the
 * holder stops referencing the views.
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

public class MediaShareGiftSmall1ViewHolder_ViewBinding implements Unbinder {
    public MediaShareGiftSmall1ViewHolder target;

    public MediaShareGiftSmall1ViewHolder_ViewBinding(MediaShareGiftSmall1ViewHolder target, View source) {
        this.target = target;

        // bgView is fetched untyped, so any view class with this id is accepted.
        target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.media_share_imageview_bg, "field 'backgroundImageView'", ImageView.class);
        target.giftImageView = Utils.findRequiredViewAsType(source, R.id.img_gift_artwork, "field 'giftImageView'", ImageView.class);
        target.giftSenderName = Utils.findRequiredViewAsType(source, R.id.gift_sender_name, "field 'giftSenderName'", TextView.class);
        target.giftPrice = Utils.findRequiredViewAsType(source, R.id.gift_price, "field 'giftPrice'", TextViewPlus.class);
    }

    @Override
    public final void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind call take the
        // already-cleared branch instead of touching the holder again.
        MediaShareGiftSmall1ViewHolder target = this.target;
        if (target == null) {
            // The return stops the method from dereferencing null if FailureThrower.error comes
            // back normally.
            FailureThrower.error("Bindings already cleared.");
            return;
        }
        this.target = null;

        target.bgView = null;
        target.backgroundImageView = null;
        target.giftImageView = null;
        target.giftSenderName = null;
        target.giftPrice = null;
    }
}
