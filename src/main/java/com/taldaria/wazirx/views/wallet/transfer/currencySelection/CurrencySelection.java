/*
 * Wraps a currency code as a selectable item and renders it in a list row. ViewHolder.bind looks
 * up the code's CurrencyConfig through ServiceLocator, loads and tints its icon with Glide, fills
 * in the type and name, colours the row by position and sends clicks to the
 * OnCurrencySelectedListener held by CurrencySelection. ButterKnife fills the holder's view fields
 * in its constructor, and bind needs them to be set.
 */
package com.taldaria.wazirx.views.wallet.transfer.currencySelection;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.request.target.CustomTarget;

import unnamed.BaseViewHolder;


import com.bumptech.glide.signature.ObjectKey;

import unnamed.ServiceLocator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;

import unnamed.ColorResolver;

import java.io.Serializable;

import unnamed.ImageLoader;

public class CurrencySelection implements Serializable {

    private static OnCurrencySelectedListener listener;
    private String code;

    public CurrencySelection(OnCurrencySelectedListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    static OnCurrencySelectedListener getListener() {
        return listener;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CurrencySelection) {
            // Two selections are equal when their codes match; the listener is not compared.
            return code.equals(((CurrencySelection) obj).code);
        }
        return super.equals(obj);
    }

    public static interface OnCurrencySelectedListener {
        public void onCurrencySelected(CurrencySelection currencySelection);
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.currencySelectionImage)
        ImageView currencyImage;

        @BindView(R.id.currencySelectionTxt1)
        TextView txtView;
        @BindView(R.id.currencySelectionTxt2)
        TextView subtxtView;

        String currencyCode;
        Context context;
        @BindView(R.id.currencySelectionRow)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; bind reads currencyImage and view, so they must be set
            // before it runs.
            ButterKnife.bind(this, itemView);
        }

        public void bind(CurrencySelection currencySelection) {
            context = currencyImage.getContext();
            currencyCode = currencySelection.getCode();
            // A code the config manager does not know gives null; then the icon and both texts are
            // left as they were.
            final CurrencyConfig currencyConfig = ServiceLocator.getInstance().getConfigManager().getCurrency(currencyCode);
            if (currencyConfig != null) {

                // The cache signature joins the icon URL with the session key, so a new session
                // fetches the image again instead of reusing a cached copy.
                Glide.with(context).load(currencyConfig
                        .getIconUrl(21))
                        .signature(new ObjectKey(currencyConfig.getIconUrl(21) +
                                ServiceLocator.getInstance().getSessionKey()))
                        .error(R.drawable.ic_no_currency)
                        .into(new CustomTarget() {
                            @Override
                            public void onResourceReady(Object resource, Transition transition) {

                                // Glide's drawable is turned into a bitmap tinted with the theme's
                                // fixedIconColorTransparent colour before it is shown.
                                Bitmap bitmapOfUrl = ImageLoader.toTintedBitmap((Drawable) resource,
                                        ColorResolver.resolveColor(R.attr.fixedIconColorTransparent, context), true);
                                currencyImage.setImageBitmap(bitmapOfUrl);

                            }

                            @Override
                            public void onLoadCleared(Drawable drawable) {

                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // Receives the ic_no_currency drawable set through error() above.
                                currencyImage.setImageDrawable(errorDrawable);
                            }
                        });
                // For example, a type of "CRYPTO" shows as "CRYPTO , ", and the name goes in the
                // second text view.
                txtView.setText(currencyConfig.getCurrencyType() + " , ");
                subtxtView.setText(currencyConfig.getName());
            }

            context = view.getContext();
            int color;

            // Alternate row backgrounds
            if (getAdapterPosition() % 2 != 0)
                color = ColorResolver.resolveColor(R.attr.fixedNormalGrayColor, context);
            else
                color = ColorResolver.resolveColor(R.attr.fixedNormalBlackColor, context);

            view.setBackgroundColor(color);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the class-level listener and passes it this row's selection.
                    listener.onCurrencySelected(currencySelection);
                }
            });

        }
    }
}
