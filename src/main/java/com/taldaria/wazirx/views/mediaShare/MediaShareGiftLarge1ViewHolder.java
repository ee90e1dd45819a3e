/*
 * Fills a gift card item from a MediaShareGiftLarge1 model. The view fields are injected by
 * ButterKnife through @BindView, and bind then sets the artwork, sender name and price text. The
 * artwork and name are written only when non-blank, so a blank value leaves whatever the view
 * already shows. The background image and bgView are bound but not set here.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.giftLarge1.MediaShareGiftLarge1;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class MediaShareGiftLarge1ViewHolder extends BaseMediaShareViewHolder {
    @BindView(R.id.media_share_imageview_bg)
    protected ImageView backgroundImageView;
    @BindView(R.id.view_bg)
    protected View bgView;
    @BindView(R.id.img_gift_artwork)
    ImageView giftImageView;
    @BindView(R.id.gift_sender_name)
    TextView giftSenderName;
    @BindView(R.id.gift_price)
    TextViewPlus giftPrice;

    public MediaShareGiftLarge1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(BaseMediaShare mediaShare) {
        // The cast fails with ClassCastException if another BaseMediaShare subtype is passed.
        MediaShareGiftLarge1 mediaShareGiftLarge1 = (MediaShareGiftLarge1) mediaShare;

        String giftArtworkUrl = mediaShareGiftLarge1.artworkUrl;
        if (!TextFormatUtils.isBlankOrEmpty(giftArtworkUrl)) {
            ImageLoader.load(giftImageView, giftArtworkUrl);
        }

        String giftSenderName = mediaShareGiftLarge1.senderName;
        if (!TextFormatUtils.isBlankOrEmpty(giftSenderName)) {
            this.giftSenderName.setText(giftSenderName);
        }

        // A blank amount and a blank currency each become "", so the text is never built from a
        // blank value.
        String price = mediaShareGiftLarge1.amount;
        if (TextFormatUtils.isBlankOrEmpty(price)) {
            price = "";
        }
        String currency = mediaShareGiftLarge1.currencyCode;
        if (!TextFormatUtils.isBlankOrEmpty(currency)) {
            // The currency is upper-cased, so amount "0.5" with "btc" shows "0.5 BTC".
            currency = currency.toUpperCase();
        } else {
            currency = "";
        }
        // The space is always added; with both parts blank the text is " ", and with only the
        // amount blank it is " BTC".
        this.giftPrice.setText(price + " " + currency);
    }
}
