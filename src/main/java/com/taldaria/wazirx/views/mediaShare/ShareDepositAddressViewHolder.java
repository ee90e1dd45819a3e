/*
 * Fills a deposit address share card from a ShareDepositAddress: a QR code for the address, plus
 * the currency code, currency name, network name and address text. bindShare casts its argument,
 * so it accepts only a ShareDepositAddress, and it relies on the matching view binding to have set
 * the view fields. Each text view is written only when its value is not blank.
 */
package com.taldaria.wazirx.views.mediaShare;

import unnamed.BaseMediaShareViewHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.depositAddress.ShareDepositAddress;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.QRCodeGenerator;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class ShareDepositAddressViewHolder extends BaseMediaShareViewHolder {

    @BindView(R.id.view_bg) protected View bgView;
    @BindView(R.id.share_imageview_bg) protected RoundedCornerImageView backgroundImageView;
    @BindView(R.id.currency_code) protected TextView currencyCode;
    @BindView(R.id.currecny_name) protected TextView currencyName;
    @BindView(R.id.network_chain_lable) protected TextView networkChain;
    @BindView(R.id.deposit_qr_image) protected ImageView qrImage;
    @BindView(R.id.deposit_qr_failed) ImageView qrImageFailed;
    @BindView(R.id.deposit_qr_blur) View qrBlur;

    @BindView(R.id.address_value) protected TextView address;

    @Override
    public final void bindShare(BaseMediaShare data) {
        final ShareDepositAddress share = (ShareDepositAddress) data;

        // The placeholder is loaded on every bind, before the branch, so the failure view holds it
        // whether or not it ends up visible.
        ImageLoader.load(qrImageFailed, "broken_qr_placeholder", null);
        if (!TextFormatUtils.isBlankOrEmpty(share.address)) {
            QRCodeGenerator qrGenerator = new QRCodeGenerator(share.address);
            final Context widthContext = qrImage.getContext();
            // QR code size: 182 units scaled by the screen density
            final int qrWidth = widthContext.getResources().getDisplayMetrics().densityDpi * 182 / 160;
            final Context heightContext = qrImage.getContext();
            // Height uses the same formula, so the bitmap is square; for example, densityDpi 480
            // gives 480*182/160 = 546 pixels, because the multiplication comes first and integer
            // division truncates only once.
            final int qrHeight = heightContext.getResources().getDisplayMetrics().densityDpi * 182 / 160;
            qrGenerator.width = qrWidth;
            qrGenerator.height = qrHeight;
            final Bitmap bitmap = qrGenerator.createBitmap();
            // A generated code hides the failure image and shows qrImage.
            qrImageFailed.setVisibility(View.GONE);
            qrImage.setImageBitmap(bitmap);
            qrImage.setVisibility(View.VISIBLE);
        } else {
            // On a blank address only the failure image is made visible; qrImage keeps whatever
            // bitmap and visibility it had before.
            qrImageFailed.setVisibility(View.VISIBLE);
        }

        // A blank value leaves the view's existing text in place rather than clearing it.
        if (!TextFormatUtils.isBlankOrEmpty(share.currencyCode)) {
            currencyCode.setText(share.currencyCode);
        }

        if (!TextFormatUtils.isBlankOrEmpty(share.currencyName)) {
            currencyName.setText(share.currencyName);
        }

        if (!TextFormatUtils.isBlankOrEmpty(share.networkName)) {
            networkChain.setText(share.networkName);
        }

        if (!TextFormatUtils.isBlankOrEmpty(share.address)) {
            address.setText(share.address);
        }
    }

    public ShareDepositAddressViewHolder(View itemView) {
        super(itemView);
    }
}
