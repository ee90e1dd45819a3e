/*
 * Fills a gift card item from a MediaShareGiftLarge3 model with its artwork, sender name and
 * currency name. The fields are injected by ButterKnife through @BindView. Each of the three
 * values is written only when non-blank, so a blank value leaves the view's earlier content. The
 * background image and bgView are bound but not set in bind.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.giftLarge3.MediaShareGiftLarge3;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import unnamed.BaseMediaShareViewHolder;
import unnamed.ImageLoader;
import unnamed.TextFormatUtils;

public class MediaShareGiftLarge3ViewHolder extends BaseMediaShareViewHolder {
    @BindView(R.id.media_share_imageview_bg)
    protected ImageView backgroundImageView;
    @BindView(R.id.view_bg)
    protected View bgView;
    @BindView(R.id.img_gift_artwork)
    ImageView giftImageView;
    @BindView(R.id.gift_sender_name)
    TextView giftSenderName;
    @BindView(R.id.gift_currency_name)
    TextViewPlus currencyNameTitle;

    public MediaShareGiftLarge3ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(BaseMediaShare mediaShare) {
        // Passing any other BaseMediaShare subtype makes this cast throw ClassCastException.
        MediaShareGiftLarge3 mediaShareGiftLarge3 = (MediaShareGiftLarge3) mediaShare;

        String giftArtworkUrl = mediaShareGiftLarge3.artworkUrl;
        // A blank URL skips the load, leaving the image view as it was.
        if (!TextFormatUtils.isBlankOrEmpty(giftArtworkUrl)) {
            ImageLoader.load(giftImageView, giftArtworkUrl);
        }

        String giftSenderName = mediaShareGiftLarge3.senderName;
        // The sender name is set as given; no formatting or case change is applied.
        if (!TextFormatUtils.isBlankOrEmpty(giftSenderName)) {
            this.giftSenderName.setText(giftSenderName);
        }

        String currencyName = mediaShareGiftLarge3.currencyName;
        // The currency name is also set unchanged, with no upper-casing or price text, unlike
        // Large1.
        if (!TextFormatUtils.isBlankOrEmpty(currencyName)) {
            this.currencyNameTitle.setText(currencyName);
        }
    }
}
