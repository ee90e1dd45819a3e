/*
 * Fills a gift card item from a MediaShareGiftLarge2 model by loading its artwork and setting the
 * currency name. ButterKnife injects the fields through @BindView. Each value is written only when
 * non-blank, and a blank value leaves the view's current content in place. The background views
 * are bound but not touched in bind.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.giftLarge2.MediaShareGiftLarge2;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class MediaShareGiftLarge2ViewHolder extends BaseMediaShareViewHolder {
    @BindView(R.id.media_share_imageview_bg)
    protected ImageView backgroundImageView;
    @BindView(R.id.view_bg)
    protected View bgView;
    @BindView(R.id.img_gift_artwork)
    ImageView giftImageView;
    @BindView(R.id.gift_currency_name)
    TextViewPlus currencyNameTitle;

    public MediaShareGiftLarge2ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(BaseMediaShare mediaShare) {
        // A BaseMediaShare of any other subtype makes this cast throw ClassCastException.
        MediaShareGiftLarge2 mediaShareGiftLarge2 = (MediaShareGiftLarge2) mediaShare;

        String giftArtworkUrl = mediaShareGiftLarge2.artworkUrl;
        // A blank URL skips the load, so the image view keeps whatever it last showed.
        if (!TextFormatUtils.isBlankOrEmpty(giftArtworkUrl)) {
            ImageLoader.load(giftImageView, giftArtworkUrl);
        }

        String currencyName = mediaShareGiftLarge2.currencyName;
        // The currency name is shown as given, with no case change, unlike the Large1 price text.
        if (!TextFormatUtils.isBlankOrEmpty(currencyName)) {
            this.currencyNameTitle.setText(currencyName);
        }
    }
}
