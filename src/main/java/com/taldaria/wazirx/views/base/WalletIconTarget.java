/*
 * Receives a wallet icon loaded by Glide, tints it with the theme's list-subtitle color through
 * ImageLoader, and sets the resulting bitmap on the row holder's icon view.
 */
package com.taldaria.wazirx.views.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.taldaria.wazirx.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Lazy;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.ServiceLocator;
import unnamed.AppSessionManager;

public final class WalletIconTarget extends CustomTarget<Drawable> {
    public final BottomSheetView$BottomSheetAdapter$ViewHolder holder;

    public WalletIconTarget(BottomSheetView$BottomSheetAdapter$ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        Context context = holder.context;
        // With no context the tint color stays 0.
        int textColor = 0;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy instanceLazy = AppSessionManager.instanceLazy;
            textColor = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().themeResId,
                    new int[]{R.attr.colorListItemSubtitle}, 0, 0);
        }
        Bitmap icon = ImageLoader.toTintedBitmap(drawable, textColor, true);
        holder.walletImageview.setImageBitmap(icon);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
