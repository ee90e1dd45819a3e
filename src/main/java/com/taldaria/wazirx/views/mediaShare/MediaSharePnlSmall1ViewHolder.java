/*
 * Fills a share card with a portfolio percentage and up to three currency rows, each made of an
 * icon, a name and a percentage gain. The @BindView fields must be filled, for example by the
 * matching _ViewBinding class, before bindShare runs. bindShare casts the share to
 * MediaSharePnlSmall1, loads a named background image, and then fills rows in list order. Each
 * row's icon goes through the static loadImage, which starts an asynchronous Glide request while
 * the text labels are set at once.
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
import com.taldaria.wazirx.models.mediaCards.pnlSmall1.MediaSharePnlSmall1;
import com.taldaria.wazirx.models.mediaCards.shared.MediaSharePnlCurrency;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

import unnamed.BaseMediaShareViewHolder;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import unnamed.ImageLoadListener;
import unnamed.ImageLoader;
import unnamed.ReflectionUtils;

public class MediaSharePnlSmall1ViewHolder extends BaseMediaShareViewHolder {

    @BindView(R.id.view_bg)
    protected View bgView;

    @BindView(R.id.media_share_imageview_bg)
    protected RoundedCornerImageView backgroundImageView;

    @BindView(R.id.portfolio_percentage_lable)
    protected TextView portfolioPercentage;

    @BindView(R.id.currency_1_icon)
    ImageView currency1Icon;

    @BindView(R.id.currency_1_name_lable)
    TextView currency1Name;

    @BindView(R.id.currency_1_gain_percentage_lable)
    TextView currency1GainPercentage;

    @BindView(R.id.currency_2_icon)
    ImageView currency2Icon;

    @BindView(R.id.currency_2_name_lable)
    TextView currency2Name;

    @BindView(R.id.currency_2_gain_percentage_lable)
    TextView currency2GainPercentage;

    @BindView(R.id.currency_3_icon)
    ImageView currency3Icon;

    @BindView(R.id.currency_3_name_lable)
    TextView currency3Name;

    @BindView(R.id.currency_3_gain_percentage_lable)
    TextView currency3GainPercentage;

    public MediaSharePnlSmall1ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindShare(BaseMediaShare share) {
        // The caller must pass a MediaSharePnlSmall1. Any other BaseMediaShare subtype throws
        // ClassCastException on this cast.
        MediaSharePnlSmall1 mediaSharePnlSmall2 = (MediaSharePnlSmall1) share;
        // Background art is requested by the name pnl_media_square_background through ImageLoader
        // rather than from a URL. The view's own background color is then set to the transparent
        // color resource, so nothing opaque is drawn behind that image.
        ImageLoader.loadPlaceholder(backgroundImageView, "pnl_media_square_background", null);
        backgroundImageView.setBackgroundColor(backgroundImageView.getContext().getResources().getColor(R.color.transparent));

        // A null percentage leaves whatever text the label already had, either the layout default
        // or a value from an earlier bindShare call on this holder.
        if(mediaSharePnlSmall2.portfolioGainInPercent != null) {
            portfolioPercentage.setText(mediaSharePnlSmall2.portfolioGainInPercent);
        }

        // Rows are filled by position: index 0 goes to row 1, index 1 to row 2 and index 2 to row
        // 3. Each check is independent, so a list of two fills rows 1 and 2 and leaves row 3 as it
        // was. Entries past the third are ignored. currencyList must be non-null or size() throws.
        if (mediaSharePnlSmall2.currencyList.size() >= 1) {
            MediaSharePnlCurrency currency = mediaSharePnlSmall2.currencyList.get(0);
            // The icon arrives later through Glide, while the name and percentage below are set
            // immediately.
            loadImage(currency1Icon.getContext(), currency.iconUrl, currency1Icon);
            currency1Name.setText(currency.name);
            // The percentage text is produced by the currency model, which is handed the label's
            // context.
            currency1GainPercentage.setText(currency.getGainPercentString(currency1GainPercentage.getContext()));
        }

        if (mediaSharePnlSmall2.currencyList.size() >= 2) {
            MediaSharePnlCurrency currency = mediaSharePnlSmall2.currencyList.get(1);
            loadImage(currency2Icon.getContext(),currency.iconUrl, currency2Icon);
            currency2Name.setText(currency.name);
            currency2GainPercentage.setText(currency.getGainPercentString(currency2GainPercentage.getContext()));
        }

        if (mediaSharePnlSmall2.currencyList.size() >= 3) {
            MediaSharePnlCurrency currency = mediaSharePnlSmall2.currencyList.get(2);
            loadImage(currency3Icon.getContext(),currency.iconUrl, currency3Icon);
            currency3Name.setText(currency.name);
            currency3GainPercentage.setText(currency.getGainPercentString(currency3GainPercentage.getContext()));
        }
    }

    /**
     * Starts a Glide load of iconURL scoped to the given context and shows the image_loading_bg
     * drawable until the load finishes. The result goes to an ImageLoadListener wrapping the view
     * rather than directly into the view. The last argument, 2, is passed to that listener as is.
     */
    public static void loadImage(Context context, String iconURL, ImageView view ) {
        RequestBuilder<Drawable> request = Glide.with(context).load(iconURL).placeholder(R.drawable.image_loading_bg);
        request.into(new ImageLoadListener(context, view, 2));
    }
}
