/*
 * Fills a small gift card from a MediaShareGiftSmall1 model with the artwork image, the sender's
 * name and a price line built from amount and currency code. The companion binding class assigns
 * the annotated view fields, so bindShare has to run after binding. Each text or image update runs
 * only when TextFormatUtils.isBlankOrEmpty returns false for its value, so on a reused holder a
 * blank value leaves the earlier content in place.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.giftSmall1.MediaShareGiftSmall1;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class MediaShareGiftSmall1ViewHolder extends BaseMediaShareViewHolder {
    @BindView(R.id.img_gift_artwork)
    ImageView giftImageView;

    @BindView(R.id.gift_sender_name)
    TextView giftSenderName;

    @BindView(R.id.gift_price)
    TextViewPlus giftPrice;

    /**
     * Bound for the layout but not read by bindShare.
     */
    @BindView(R.id.view_bg)
    protected View bgView;


    @BindView(R.id.media_share_imageview_bg)
    protected ImageView backgroundImageView;

     public MediaShareGiftSmall1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindShare(BaseMediaShare mediaShare) {
        // Any other BaseMediaShare subtype makes this cast throw ClassCastException, so callers
        // must pair this holder with MediaShareGiftSmall1 data only.
        MediaShareGiftSmall1 giftMedia = (MediaShareGiftSmall1)mediaShare;
        String imgUrl = giftMedia.artworkUrl;
        if(!TextFormatUtils.isBlankOrEmpty(imgUrl)) {
            ImageLoader.loadImage(giftImageView, imgUrl);
        }
        String senderName = giftMedia.senderName;
        if(!TextFormatUtils.isBlankOrEmpty(senderName)) {
            giftSenderName.setText(senderName);
        }

        // Missing parts fall back to an empty string rather than null, so the concatenation below
        // never prints the word null.
        String amount = "";
        if(!TextFormatUtils.isBlankOrEmpty(giftMedia.amount)) {
            amount = giftMedia.amount;
        }

        String currencyCode = "";
        if(!TextFormatUtils.isBlankOrEmpty(giftMedia.currencyCode)) {
            currencyCode = giftMedia.currencyCode.toUpperCase();
        }
        // For amount "250" and code "inr" this shows "250 INR"; when both are blank it shows a
        // single space.
        giftPrice.setText(amount+" "+currencyCode);
    }

}
