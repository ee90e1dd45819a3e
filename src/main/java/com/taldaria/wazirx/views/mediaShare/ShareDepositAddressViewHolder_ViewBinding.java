/*
 * Assigns the nine views of the deposit address share card to a ShareDepositAddressViewHolder by
 * resource id, and releases them in unbind. The source view must contain every listed id. unbind
 * clears the holder's fields and this binding's reference to it, and a second call reports an
 * error.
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

public class ShareDepositAddressViewHolder_ViewBinding implements Unbinder {
    public ShareDepositAddressViewHolder target;

    public ShareDepositAddressViewHolder_ViewBinding(ShareDepositAddressViewHolder target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id stops construction with the field name in the
        // message; typed lookups also cast, for example share_imageview_bg to
        // RoundedCornerImageView.
        target.bgView = Utils.findRequiredView(source, R.id.view_bg, "field 'bgView'");
        target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.share_imageview_bg, "field 'backgroundImageView'", RoundedCornerImageView.class);
        target.currencyCode = Utils.findRequiredViewAsType(source, R.id.currency_code, "field 'currencyCode'", TextView.class);
        target.currencyName = Utils.findRequiredViewAsType(source, R.id.currecny_name, "field 'currencyName'", TextView.class);
        target.networkChain = Utils.findRequiredViewAsType(source, R.id.network_chain_lable, "field 'networkChain'", TextView.class);
        target.qrImage = Utils.findRequiredViewAsType(source, R.id.deposit_qr_image, "field 'qrImage'", ImageView.class);
        target.qrImageFailed = Utils.findRequiredViewAsType(source, R.id.deposit_qr_failed, "field 'qrImageFailed'", ImageView.class);
        target.qrBlur = Utils.findRequiredView(source, R.id.deposit_qr_blur, "field 'qrBlur'");
        // This binding has no memo lookup, unlike the memo holder's binding.
        target.address = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'address'", TextView.class);
    }

    @Override
    public final void unbind() {
        ShareDepositAddressViewHolder target = this.target;
        // A null target means unbind has already run, since the constructor always sets it.
        if (target == null) {
            FailureThrower.reportError("Bindings already cleared.");
        } else {
            // Nulling the reference first sends any repeated unbind to the error branch.
            this.target = null;

            target.bgView = null;
            target.backgroundImageView = null;
            target.currencyCode = null;
            target.currencyName = null;
            target.networkChain = null;
            target.qrImage = null;
            target.qrImageFailed = null;
            target.qrBlur = null;
            target.address = null;
        }
    }
}
