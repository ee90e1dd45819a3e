/*
 * Receives the drawable from an image load, tints it with the theme's colorBackgroundWhite, and
 * puts the resulting bitmap into one of two ImageViews owned by P2PHomeFragment. The fragment
 * creates one instance per icon request in applyThemeColors, passing 0 for its base icon and 1 for
 * its quote icon. When the load completes, onResourceReady reads the chosen view straight from the
 * fragment's fields.
 */
package com.taldaria.wazirx.views.trading.peertopeer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.ServiceLocator;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.AppSessionManager;

// Tints a loaded market icon and shows it in the fragment's base (slot 0) or quote icon.
public final class IconLoadTarget extends CustomTarget<Drawable> {

    /**
     * Fixed at construction. 0 selects baseIcon, and every other value falls to the quote branch.
     */
    final private int iconSlot;

    private final P2PHomeFragment fragment;

    public IconLoadTarget(P2PHomeFragment fragment,
                          int slot) {
        super();
        this.iconSlot = slot;
        this.fragment = fragment;
    }

    private void showLoadingState(Drawable errorDrawable) {
        // NO OP
    }

    private void clearLoadingState(Drawable resource) {
        // NO OP
    }

    /**
     * Both branches are empty, so clearing the load leaves in the ImageView whatever bitmap
     * onResourceReady last set.
     */
    @Override
    public void onLoadCleared(Drawable resource) {
        switch (iconSlot) {
            default:
            case 0:
                break;
            case 1:
                break;
        }
    }

    @Override
    public void onResourceReady(Drawable resource2, Transition<? super Drawable> transition) {
        Drawable resource = resource2;
        switch (iconSlot) {
            case 0:
                // The color is resolved from the icon view's own context theme together with the
                // session's themeResId. If the context is null the tint stays 0.
                Context context = fragment.baseIcon.getContext();
                int baseIconColor = 0;
                if(context != null) {
                    Lazy sessionLazy = AppSessionManager.lazyInstance;
                    baseIconColor = CommonUtils2.getThemeColor(context.getTheme(),
                            ServiceLocator.getUserSessionManager().themeResId,
                            new int[]{R.attr.colorBackgroundWhite}, 0, 0);
                }

                // The drawable is turned into a tinted bitmap before it reaches the view, so the
                // view shows the recolored copy.
                Bitmap baseIconTintedBitmap = ImageLoader.toTintedBitmap(resource,
                        baseIconColor, true);

                fragment.baseIcon.setImageBitmap(baseIconTintedBitmap);
                break;

            // Covers slot 1 and any other value, repeating the slot-0 steps against quoteIcon.
            default:
                context = fragment.quoteIcon.getContext();
                int quoteColor = 0;
                if(context != null) {
                    Lazy sessionLazy = AppSessionManager.lazyInstance;
                    quoteColor = CommonUtils2.getThemeColor(context.getTheme(),
                            ServiceLocator.getUserSessionManager().themeResId,
                            new int[]{R.attr.colorBackgroundWhite}, 0, 0);
                }

                Bitmap quoteIconTintedBitmap = ImageLoader.toTintedBitmap(resource,
                        quoteColor, true);

                fragment.quoteIcon.setImageBitmap(quoteIconTintedBitmap);
        }
    }

}
