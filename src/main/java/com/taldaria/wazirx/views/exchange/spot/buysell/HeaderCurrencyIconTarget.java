/*
 * Takes a drawable that Glide has loaded, turns it into a bitmap of the given size and shows it as
 * the confirmation view's header currency icon.
 */
package com.taldaria.wazirx.views.exchange.spot.buysell;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import unnamed.ImageLoader;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class HeaderCurrencyIconTarget extends CustomTarget<Drawable> {

    public final BuyNSellConfirmationView confirmationView;
    public final int iconSize;

    public HeaderCurrencyIconTarget(BuyNSellConfirmationView confirmationView, int iconSize) {
        this.confirmationView = confirmationView;
        this.iconSize = iconSize;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // Sized by the iconSize passed to the constructor, so every load through this target gets
        // the same size.
        Bitmap circularBitmap = ImageLoader.drawableToBitmap(resource, iconSize, true);
        confirmationView.headerCurrencyIcon.setImageBitmap(circularBitmap);
    }

    /**
     * Left empty: when Glide clears the load, headerCurrencyIcon keeps its last bitmap, since
     * nothing resets it here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
