/*
 * Fills a share card with a portfolio percentage, a portfolio gain, and up to three currency rows,
 * each showing an icon, a name, a percentage gain and a gain value. The bound view fields are
 * filled by the matching _ViewBinding before bindShare runs. bindShare casts the incoming share to
 * MediaSharePnlSmall2, loads the named background, sets the two portfolio labels when their values
 * are present, and then walks the currency list by index. Icons are fetched asynchronously through
 * the static loadImage, and all text is set synchronously.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.pnlSmall2.MediaSharePnlSmall2;
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.BaseMediaShareViewHolder;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ReflectionUtils;

public class MediaSharePnlSmall2ViewHolder extends BaseMediaShareViewHolder {

    @BindView(R.id.view_bg)
    protected View bgView;

    @BindView(R.id.media_share_imageview_bg)
    protected RoundedCornerImageView backgroundImageView;

    @BindView(R.id.portfolio_percentage_lable)
    protected TextView portfolioPercentage;

    @BindView(R.id.portfolio_gain_lable)
    protected TextView portfolioGain;

    @BindView(R.id.currency_1_icon)
    ImageView currency1Icon;

    @BindView(R.id.currency_1_name_lable)
    TextView currency1Name;

    @BindView(R.id.currency_1_gain_percentage_lable)
    TextView currency1GainPercentage;

    @BindView(R.id.currency_1_gain_lable)
    TextView currency1Gain;

    @BindView(R.id.currency_2_icon)
    ImageView currency2Icon;

    @BindView(R.id.currency_2_name_lable)
    TextView currency2Name;

    @BindView(R.id.currency_2_gain_percentage_lable)
    TextView currency2GainPercentage;

    @BindView(R.id.currency_2_gain_lable)
    TextView currency2Gain;

    @BindView(R.id.currency_3_icon)
    ImageView currency3Icon;

    @BindView(R.id.currency_3_name_lable)
    TextView currency3Name;

    @BindView(R.id.currency_3_gain_percentage_lable)
    TextView currency3GainPercentage;

    @BindView(R.id.currency_3_gain_lable)
    TextView currency3Gain;


    public MediaSharePnlSmall2ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindShare(BaseMediaShare share) {
        // Only a MediaSharePnlSmall2 is accepted; any other BaseMediaShare subtype fails this cast
        // with ClassCastException.
        MediaSharePnlSmall2 mediaSharePnlSmall2 = (MediaSharePnlSmall2) share;
        // The background comes from the image named pnl_media_square_background, and the rounded
        // view's own background is then set to the transparent color resource.
        ImageLoader.loadPlaceholder(backgroundImageView, "pnl_media_square_background", null);

        backgroundImageView.setBackgroundColor(backgroundImageView.getContext().getResources().getColor(R.color.transparent));


        // Both portfolio labels are guarded separately. A null value keeps the label's earlier
        // text, so one can update while the other does not.
        if(mediaSharePnlSmall2.portfolioGainInPercent != null) {
            portfolioPercentage.setText(mediaSharePnlSmall2.portfolioGainInPercent);
        }

        // portfolioGain is shown as given, with no formatting here, unlike the per-currency gains,
        // which the currency model formats.
        if(mediaSharePnlSmall2.portfolioGain != null) {
            portfolioGain.setText(mediaSharePnlSmall2.portfolioGain);
        }

        // Row n is filled only when the list has at least n entries. For example, a single-entry
        // list fills row 1 and leaves rows 2 and 3 holding their previous content, and a fourth
        // entry is never shown. The list itself must be non-null.
        if (mediaSharePnlSmall2.currencyList.size() >= 1) {
            MediaSharePnlCurrency currency = mediaSharePnlSmall2.currencyList.get(0);
            loadImage(currency1Icon.getContext(), currency.iconUrl, currency1Icon);
            currency1Name.setText(currency.name);
            currency1GainPercentage.setText(currency.getGainPercentString(currency1GainPercentage.getContext()));
            // The gain value is formatted by the currency model from the label's context,
            // separately from the percentage above.
            currency1Gain.setText(currency.getGainString(currency1Gain.getContext()));
        }

        // Second row: same steps as the first, using list index 1.
        if (mediaSharePnlSmall2.currencyList.size() >= 2) {
            MediaSharePnlCurrency currency = mediaSharePnlSmall2.currencyList.get(1);
            loadImage(currency2Icon.getContext(),currency.iconUrl, currency2Icon);
            currency2Name.setText(currency.name);
            currency2GainPercentage.setText(currency.getGainPercentString(currency1GainPercentage.getContext()));
            currency2Gain.setText(currency.getGainString(currency2Gain.getContext()));
        }

        // Third and last row, from index 2. Nothing in this method displays more than three
        // currencies.
        if (mediaSharePnlSmall2.currencyList.size() >= 3) {
            MediaSharePnlCurrency currency = mediaSharePnlSmall2.currencyList.get(2);
            loadImage(currency3Icon.getContext(),currency.iconUrl, currency3Icon);
            currency3Name.setText(currency.name);
            currency3GainPercentage.setText(currency.getGainPercentString(currency3GainPercentage.getContext()));
            currency3Gain.setText(currency.getGainString(currency3Gain.getContext()));
        }
    }

    /**
     * Same loader as in the Small1 holder: a Glide request for iconURL with image_loading_bg as
     * placeholder, delivered through an ImageLoadListener around the view.
     */
    public static void loadImage(Context context, String iconURL, ImageView view ) {
        RequestBuilder<Drawable> request = Glide.with(context).load(iconURL).placeholder(R.drawable.image_loading_bg);
        // The third argument here is 3, and it is passed to ImageLoadListener unchanged.
        request.into(new ImageLoadListener(context, view, 3));
    }
}
