/*
 * Receives a currency icon loaded by Glide for one row of the currency selection list, tints it
 * with the theme's list-subtitle color and shows it in that row's image view.
 */
package com.taldaria.wazirx.views.wallet.transfer.currencySelection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

import unnamed.AppSessionManager;
import unnamed.ServiceLocator;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.ImageLoader;
import unnamed.CommonUtils2;

public final class CurrencyImageTarget extends CustomTarget<Drawable> {
    /**
     * The row this target draws into; the adapter clears this target before the row is rebound to
     * another item.
     */
    public final CurrencySelection.ViewHolder holder;

    public CurrencyImageTarget(CurrencySelection.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        CurrencySelection.ViewHolder holder = this.holder;
        Context context = holder.context;
        // Stays 0 when the holder has no context, and that 0 is passed on to toTintedBitmap as the
        // tint.
        int color = 0;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy sessionLazy = AppSessionManager.lazyHolder;
            color = CommonUtils2.getThemeColor(theme, ServiceLocator.sessionManager().themeResId, new int[]{R.attr.colorListItemSubtitle}, 0, 0);
        }

        Bitmap bitmap = ImageLoader.toTintedBitmap(drawable, color, true);
        holder.currencyImage.setImageBitmap(bitmap);
    }

    /**
     * Empty, so a cleared request leaves the row's image view showing its last bitmap.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
