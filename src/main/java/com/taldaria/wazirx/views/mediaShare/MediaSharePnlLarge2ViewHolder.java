/*
 * Shows a portfolio gain card from a MediaSharePnlLarge2 model, adding absolute gains to the
 * Large1 layout: a portfolio percentage and gain, and up to three currency rows with icon, name,
 * gain percentage and gain. Unlike the Large1 holder, its constructor does no scaling. bindShare
 * loads the named background image, fills each portfolio label whose value is non-null, and fills
 * currency rows in list order, loading icons through the static loadImage helper into an
 * ImageLoadListener. Rows beyond the list's size keep their previous content.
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
import com.taldaria.wazirx.models.mediaCards.pnlLarge2.MediaSharePnlLarge2;
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.BaseMediaShareViewHolder;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ReflectionUtils;

public class MediaSharePnlLarge2ViewHolder extends BaseMediaShareViewHolder {


    /**
     * Third currency row, filled from currencyList index 2; the gain label gets getGainString and
     * the percentage label gets getGainPercentString.
     */
    @BindView(R.id.currency_3_name_lable)
    TextView currency3Name;
    @BindView(R.id.currency_3_gain_percentage_lable)
    TextView currency3GainPercentage;
    @BindView(R.id.currency_3_gain_lable)
    TextView currency3Gain;
    @BindView(R.id.currency_3_icon)
    ImageView currency3Icon;

    @BindView(R.id.currency_2_name_lable)
    TextView currency2Name;
    @BindView(R.id.currency_2_gain_percentage_lable)
    TextView currency2GainPercentage;
    @BindView(R.id.currency_2_gain_lable)
    TextView currency2Gain;
    @BindView(R.id.currency_2_icon)
    ImageView currency2Icon;

    @BindView(R.id.currency_1_name_lable)
    TextView currency1Name;
    @BindView(R.id.currency_1_gain_percentage_lable)
    TextView currency1GainPercentage;
    @BindView(R.id.currency_1_gain_lable)
    TextView currency1Gain;
    @BindView(R.id.currency_1_icon)
    ImageView currency1Icon;

    @BindView(R.id.portfolio_percentage_lable)
    protected TextView portfolioPercentage;

    /**
     * Set only when portfolioGain is non-null.
     */
    @BindView(R.id.portfolio_gain_lable)
    protected TextView portfolioGain;

    @BindView(R.id.view_bg)
    protected View bgView;

    @BindView(R.id.media_share_imageview_bg)
    protected RoundedCornerImageView backgroundImageView;

    /**
     * No layout work is done here, so bgView keeps its declared size and scale.
     */
    public MediaSharePnlLarge2ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Builds the same Glide request as the Large1 helper, showing image_loading_bg until the load
     * ends, but passes 1 as the ImageLoadListener's third argument.
     */
    public static void loadImage(Context context, String iconUrl, final ImageView imgView){
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(iconUrl)
                .placeholder(R.drawable.image_loading_bg);
        request.into(new ImageLoadListener(context, imgView, 1));
    }

    @Override
    public final void bindShare(BaseMediaShare mediaShare) {

        // The cast throws ClassCastException for any model type other than MediaSharePnlLarge2.
        MediaSharePnlLarge2 largeMedia1 = (MediaSharePnlLarge2)mediaShare;
        // Loads the background by name with a null third argument, then sets the background color
        // to the transparent color resource.
        ImageLoader.loadNamedImage(backgroundImageView, "pnl_media_rectangle_background", null);
        backgroundImageView.setBackgroundColor(backgroundImageView.getContext().getResources().getColor(R.color.transparent));
        // Each portfolio label is checked only for null, so an empty string still overwrites the
        // text and null leaves the old text.
        if(largeMedia1.portfolioGainInPercent!=null) {
            portfolioPercentage.setText(largeMedia1.portfolioGainInPercent);
        }
        if(largeMedia1.portfolioGain!=null) {
            portfolioGain.setText(largeMedia1.portfolioGain);
        }


        // currencyList must not be null. With one entry only row 1 changes, rows 2 and 3 keep what
        // they showed, and entries after index 2 are never read.
        if(largeMedia1.currencyList.size()>=1) {
            MediaSharePnlCurrency pnlCurrency = largeMedia1.currencyList.get(0);
            loadImage(currency1Icon.getContext(), pnlCurrency.iconUrl,currency1Icon);
            currency1Name.setText(pnlCurrency.name);
            currency1GainPercentage.setText(pnlCurrency.getGainPercentString(currency1GainPercentage.getContext()));
            currency1Gain.setText(pnlCurrency.getGainString(currency1Gain.getContext()));
        }
        if(largeMedia1.currencyList.size()>=2) {
            MediaSharePnlCurrency pnlCurrency = largeMedia1.currencyList.get(1);
            loadImage(currency2Icon.getContext(), pnlCurrency.iconUrl,currency2Icon);
            currency2Name.setText(pnlCurrency.name);
            currency2GainPercentage.setText(pnlCurrency.getGainPercentString(currency1GainPercentage.getContext()));
            currency2Gain.setText(pnlCurrency.getGainString(currency1Gain.getContext()));
        }
        // A third entry fills the last row; a fourth or later entry has no row.
        if(largeMedia1.currencyList.size()>=3) {
            MediaSharePnlCurrency pnlCurrency = largeMedia1.currencyList.get(2);
            loadImage(currency3Icon.getContext(), pnlCurrency.iconUrl,currency3Icon);
            currency3Name.setText(pnlCurrency.name);
            currency3GainPercentage.setText(pnlCurrency.getGainPercentString(currency3GainPercentage.getContext()));
            currency3Gain.setText(pnlCurrency.getGainString(currency3Gain.getContext()));
        }
    }

}
