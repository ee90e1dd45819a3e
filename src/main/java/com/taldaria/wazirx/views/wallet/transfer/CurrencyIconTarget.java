/*
 * Receives a currency icon loaded by Glide, tints it with the theme's list-subtitle color and
 * shows it in the wallet transfer screen's currency icon view.
 */
package com.taldaria.wazirx.views.wallet.transfer;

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

public final class CurrencyIconTarget extends CustomTarget<Drawable> {
    public final WalletTransferActivity activity;

    public CurrencyIconTarget(WalletTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        WalletTransferActivity activity = this.activity;
        Resources.Theme theme = activity.getTheme();
        Lazy sessionLazy = AppSessionManager.lazyHolder;
        // Resolves the colorListItemSubtitle attribute from both the activity theme and the
        // session's themeResId, so the tint follows the theme the session currently selects.
        int color = CommonUtils2.getThemeColor(theme, ServiceLocator.sessionManager().themeResId, new int[]{R.attr.colorListItemSubtitle}, 0, 0);
        Bitmap bitmap = ImageLoader.toTintedBitmap(drawable, color, true);
        activity.currencyIcon.setImageBitmap(bitmap);
    }

    /**
     * Empty, so the icon view keeps the last tinted bitmap after the request is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
