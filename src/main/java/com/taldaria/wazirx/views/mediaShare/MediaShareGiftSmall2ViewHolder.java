/*
 * Fills a small gift card with the artwork image and a currency name from a MediaShareGiftSmall2
 * model. The matching binding class assigns the fields and must run before bindShare. The image
 * load and the text update are each skipped when TextFormatUtils.isBlankOrEmpty returns true,
 * which leaves whatever the views already hold.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.giftSmall2.MediaShareGiftSmall2;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class MediaShareGiftSmall2ViewHolder extends BaseMediaShareViewHolder {

    @BindView(R.id.img_gift_artwork)
    ImageView giftImageView;

    @BindView(R.id.gift_currency_name)
    TextViewPlus currencyNameTitle;


    @BindView(R.id.view_bg)
    protected View bgView;


    @BindView(R.id.media_share_imageview_bg)
    protected ImageView backgroundImageView;

     public MediaShareGiftSmall2ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindShare(BaseMediaShare mediaShare) {
        // Casting throws ClassCastException for any model type other than MediaShareGiftSmall2.
        MediaShareGiftSmall2 giftMedia = (MediaShareGiftSmall2)mediaShare;
        String imgUrl = giftMedia.artworkUrl;
        if(!TextFormatUtils.isBlankOrEmpty(imgUrl)) {
            ImageLoader.loadImage(giftImageView, imgUrl);
        }
        String currencyName = giftMedia.currencyName;
        if(!TextFormatUtils.isBlankOrEmpty(currencyName)) {
            currencyNameTitle.setText(currencyName);
        }
    }

}
