/*
 * Fills a card that shows a deposit address with its memo, including a QR code of the address.
 * bindShare casts the share to ShareDepositAddressWithMemo, then either generates a QR bitmap
 * sized from the screen density and shows it, or reveals a broken-QR image when the address is
 * blank. After that, each text label is set only for non-blank values. The view fields must be
 * bound before bindShare is called.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.depositAddressMemo.ShareDepositAddressWithMemo;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.QRCodeGenerator;
import unnamed.TextFormatUtils;

public class ShareDepositAddressMemoViewHolder extends BaseMediaShareViewHolder {
  @BindView(R.id.view_bg)
  protected View bgView;

  @BindView(R.id.share_imageview_bg)
  protected RoundedCornerImageView backgroundImageView;

  @BindView(R.id.deposit_qr_image)
  protected ImageView qrImage;

  @BindView(R.id.deposit_qr_failed)
  ImageView qrImageFailed;

  @BindView(R.id.currency_code)
  protected TextView currencyCode;

  @BindView(R.id.currecny_name)
  protected TextView currencyName;

  @BindView(R.id.network_chain_lable)
  protected TextView networkChain;

  @BindView(R.id.address_value)
  protected TextView address;

  @BindView(R.id.memo_value)
  protected TextView memo;

  @BindView(R.id.deposit_qr_blur)
  View qrBlur;

  public ShareDepositAddressMemoViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public final void bindShare(BaseMediaShare share) {
    // A share of any other type fails this cast with ClassCastException.
    ShareDepositAddressWithMemo shareWithMemo = (ShareDepositAddressWithMemo) share;

    // The broken-QR image is loaded on every bind, before the address is checked, so it is ready
    // whichever branch below runs.
    ImageLoader.loadPlaceholder(qrImageFailed, "broken_qr_placeholder", null);

    // A QR code is generated only when TextFormatUtils treats the address as neither blank nor
    // empty. Otherwise only the failure image is made visible.
    if (!TextFormatUtils.isBlankOrEmpty(shareWithMemo.address)) {
      String address = shareWithMemo.address;

      QRCodeGenerator qrCodeGenerator = new QRCodeGenerator(address);

      int dpi = qrImage.getContext().getResources().getDisplayMetrics().densityDpi;
      // The QR size scales 182 by the density bucket, using integer division before the multiply.
      // For example, 480 dpi gives 480 / 160 = 3, so 546 px, and 420 dpi gives 2, so 364 px.
      // Height is computed the same way, so the bitmap is square.
      int width = dpi / 160 * 182;
      dpi = qrImage.getContext().getResources().getDisplayMetrics().densityDpi;
      int height = dpi / 160 * 182;

      qrCodeGenerator.width = width;
      qrCodeGenerator.height = height;

      // createBitmap returns the bitmap directly, so the QR code is built on the thread that calls
      // bindShare.
      final Bitmap bitmap = qrCodeGenerator.createBitmap();

      // Success path: shows the generated code and hides the failure image.
      qrImage.setImageBitmap(bitmap);
      qrImage.setVisibility(View.VISIBLE);
      qrImageFailed.setVisibility(View.GONE);
      qrImageFailed.setVisibility(View.GONE);
      qrImage.setImageBitmap(bitmap);
      qrImage.setVisibility(View.VISIBLE);
    } else {
      qrImageFailed.setVisibility(View.VISIBLE);
    }

    // Each label below is updated only for a non-blank value. A blank or empty value leaves the
    // text the label already had.
    if (!TextFormatUtils.isBlankOrEmpty(shareWithMemo.currencyCode)) {
      currencyCode.setText(shareWithMemo.currencyCode);
    }

    if (!TextFormatUtils.isBlankOrEmpty(shareWithMemo.currencyName)) {
      currencyName.setText(shareWithMemo.currencyName);
    }

    if (!TextFormatUtils.isBlankOrEmpty(shareWithMemo.networkName)) {
      networkChain.setText(shareWithMemo.networkName);
    }

    // The same non-blank test that guarded QR generation gates the address text, so the QR code
    // and the printed address always come from the same value.
    if (!TextFormatUtils.isBlankOrEmpty(shareWithMemo.address)) {
      address.setText(shareWithMemo.address);
    }

    if (!TextFormatUtils.isBlankOrEmpty(shareWithMemo.memo)) {
      memo.setText(shareWithMemo.memo);
    }
  }
}
