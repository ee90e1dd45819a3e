/*
 * Fills a small gift card from a MediaShareGiftSmall3 model with the artwork, the sender name and
 * the currency name. The binding class must assign the fields first. The three updates run
 * independently, each only when TextFormatUtils.isBlankOrEmpty returns false, so one empty value
 * does not stop the others and an empty value keeps that view's current content.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.giftSmall3.MediaShareGiftSmall3;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class MediaShareGiftSmall3ViewHolder extends BaseMediaShareViewHolder {

    @BindView(R.id.img_gift_artwork)
    ImageView giftImageView;

    @BindView(R.id.gift_sender_name)
    TextView giftSenderName;

    @BindView(R.id.gift_currency_name)
    TextViewPlus currencyNameTitle;


    @BindView(R.id.view_bg)
    protected View bgView;


    @BindView(R.id.media_share_imageview_bg)
    protected ImageView backgroundImageView;

     public MediaShareGiftSmall3ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindShare(BaseMediaShare mediaShare) {
        // Any model type other than MediaShareGiftSmall3 makes this cast throw ClassCastException.
        MediaShareGiftSmall3 giftMedia = (MediaShareGiftSmall3)mediaShare;
        String imgUrl = giftMedia.artworkUrl;
        if(!TextFormatUtils.isBlankOrEmpty(imgUrl)) {
            ImageLoader.loadImage(giftImageView, imgUrl);
        }
        String senderName = giftMedia.senderName;
        if(!TextFormatUtils.isBlankOrEmpty(senderName)) {
            giftSenderName.setText(senderName);
        }
        String currencyName = giftMedia.currencyName;
        if(!TextFormatUtils.isBlankOrEmpty(currencyName)) {
            currencyNameTitle.setText(currencyName);
        }
    }

}
