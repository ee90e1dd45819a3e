/*
 * Shows a portfolio gain card from a MediaSharePnlLarge1 model: an overall gain percentage and up
 * to three currency rows, each with an icon, name and gain percentage. The constructor scales
 * bgView once, using the declared layout sizes of the item and of the view_bg child, so the
 * background fits the item above a fixed strip. bindShare then loads a named background image and
 * fills rows from currencyList in order, loading icons through the static loadImage helper, which
 * starts a Glide request into an ImageLoadListener. Rows beyond the list's size keep their
 * previous content, and entries past the third are never read.
 */
package com.taldaria.wazirx.views.mediaShare;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.pnlLarge1.MediaSharePnlLarge1;
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.BaseMediaShareViewHolder;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ReflectionUtils;

public class MediaSharePnlLarge1ViewHolder extends BaseMediaShareViewHolder {

    /**
     * Third currency row, filled from currencyList index 2; rows 2 and 1 below take indices 1 and
     * 0.
     */
    @BindView(R.id.currency_3_name_lable)
    TextView currency3Name;
    @BindView(R.id.currency_3_gain_percentage_lable)
    TextView currency3GainPercentage;
    @BindView(R.id.currency_3_icon)
    ImageView currency3Icon;

    @BindView(R.id.currency_2_name_lable)
    TextView currency2Name;
    @BindView(R.id.currency_2_gain_percentage_lable)
    TextView currency2GainPercentage;
    @BindView(R.id.currency_2_icon)
    ImageView currency2Icon;

    @BindView(R.id.currency_1_name_lable)
    TextView currency1Name;
    @BindView(R.id.currency_1_gain_percentage_lable)
    TextView currency1GainPercentage;
    @BindView(R.id.currency_1_icon)
    ImageView currency1Icon;

    @BindView(R.id.portfolio_percentage_lable)
    protected TextView portfolioPercentage;

    @BindView(R.id.view_bg)
    protected View bgView;

    @BindView(R.id.media_share_imageview_bg)
    protected RoundedCornerImageView backgroundImageView;

    public MediaSharePnlLarge1ViewHolder(View itemView) {
        super(itemView);

        // Sizes come from layout params, not from measurement, so they must be fixed pixel values
        // declared in the layout for the scale below to mean anything.
        int viewWidth = itemView.getLayoutParams().width;
        int viewHeight = itemView.getLayoutParams().height;

        // This finds the view with id view_bg, the same id bgView is bound to; its declared size
        // is the image being fitted.
        View bgItemView = itemView.findViewById(R.id.view_bg);

        int imageWidth = bgItemView.getLayoutParams().width;
        int imageHeight = bgItemView.getLayoutParams().height;

        // Fit the background into the item's height minus a 40dp strip
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // At density 2.0 the 40dp strip is 80px; the int cast drops any fractional pixel.
        int imageHeightOfUpper = (int) (displayMetrics.density * 40f);

        int availableHeight = viewHeight - imageHeightOfUpper;

        // Float division: a zero imageHeight or availableHeight gives an infinite or NaN ratio
        // rather than an exception.
        float imageRatio = (float) imageWidth / imageHeight;
        float viewRatio = (float) viewWidth / availableHeight;

        float scale = 1.0f;

        // Example: a 600x480 item at density 2 leaves availableHeight 400 and viewRatio 1.5. A
        // wide 500x250 image has ratio 2.0 > 1.5, so width limits it and scale is 600/500 = 1.2; a
        // tall 300x400 image has ratio 0.75, so height limits it and scale is 400/400 = 1.0.
        if (imageWidth >= imageHeight) {
            if (imageWidth > imageHeight) {
                if (imageRatio > viewRatio) {
                    scale = (float) viewWidth / imageWidth;
                } else {
                    scale = (float) availableHeight / imageHeight;
                }

            } else if (Math.min(viewWidth, availableHeight) == viewWidth) {
                // Square image: it is scaled to the smaller of viewWidth and availableHeight, so
                // 300x300 in the 600x400 area gives 400/300 ≈ 1.33.
                scale = (float) viewWidth / imageWidth;
            } else {
                scale = (float) availableHeight / imageHeight;
            }
        } else {
            // A portrait image gets the same ratio test as the landscape branch: scale to width
            // when the image is relatively wider than the area, otherwise to height.
            if (imageRatio > viewRatio) {
                scale = (float) viewWidth / imageWidth;
            } else {
                scale = (float) availableHeight / imageHeight;
            }
        }

        // Equal X and Y factors keep the aspect ratio; scaling is about the view's pivot, its
        // center unless set otherwise, so the view grows or shrinks around its middle.
        bgView.setScaleX(scale);
        bgView.setScaleY(scale);

    }

    /**
     * Starts a Glide load of iconUrl into an ImageLoadListener for imgView, showing
     * image_loading_bg until the load ends; here the listener's third argument is 0, whereas the
     * Large2 holder passes 1.
     */
    public static void loadImage(Context context, String iconUrl, final ImageView imgView){
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(iconUrl)
                .placeholder(R.drawable.image_loading_bg);
        request.into(new ImageLoadListener(context, imgView, 0));
    }

    @Override
    public final void bindShare(BaseMediaShare mediaShare) {

        // The cast throws ClassCastException for any model type other than MediaSharePnlLarge1.
        MediaSharePnlLarge1 largeMedia1 = (MediaSharePnlLarge1)mediaShare;
        // Loads the background by resource name through ImageLoader with a null third argument,
        // then sets the view's background color to the transparent color resource.
        ImageLoader.loadNamedImage(backgroundImageView, "pnl_media_rectangle_background", null);
        backgroundImageView.setBackgroundColor(backgroundImageView.getContext().getResources().getColor(R.color.transparent));
        // Only null is checked, so an empty string still replaces the text, while null leaves the
        // previous value.
        if(largeMedia1.portfolioGainInPercent!=null) {
            portfolioPercentage.setText(largeMedia1.portfolioGainInPercent);
        }


        // currencyList must not be null, since size() is called on it. Each row is filled only
        // when the list reaches its index, so a two-entry list fills rows 1 and 2 and leaves row 3
        // as it was.
        if(largeMedia1.currencyList.size()>=1) {
            MediaSharePnlCurrency pnlCurrency = largeMedia1.currencyList.get(0);
            loadImage(currency1Icon.getContext(), pnlCurrency.iconUrl,currency1Icon);
            currency1Name.setText(pnlCurrency.name);
            currency1GainPercentage.setText(pnlCurrency.getGainPercentString(currency1GainPercentage.getContext()));
        }
        if(largeMedia1.currencyList.size()>=2) {
            MediaSharePnlCurrency pnlCurrency = largeMedia1.currencyList.get(1);
            loadImage(currency2Icon.getContext(), pnlCurrency.iconUrl,currency2Icon);
            currency2Name.setText(pnlCurrency.name);
            currency2GainPercentage.setText(pnlCurrency.getGainPercentString(currency2GainPercentage.getContext()));
        }
        if(largeMedia1.currencyList.size()>=3) {
            MediaSharePnlCurrency pnlCurrency = largeMedia1.currencyList.get(2);
            loadImage(currency3Icon.getContext(), pnlCurrency.iconUrl,currency3Icon);
            currency3Name.setText(pnlCurrency.name);
            currency3GainPercentage.setText(pnlCurrency.getGainPercentString(currency3GainPercentage.getContext()));
        }
    }

}
