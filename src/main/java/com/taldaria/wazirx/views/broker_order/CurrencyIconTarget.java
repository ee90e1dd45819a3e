/*
 * Receives a loaded currency icon from Glide, turns it into a bitmap with ImageLoader.toBitmap,
 * and puts it into the header icon of either the quick buy/sell activity or the confirmation view.
 * Each constructor sets exactly one of the two targets and leaves the other null. The activity
 * target is checked first, so mode only matters for the confirmation view. Mode 0 passes the
 * widget background color and a true flag. Any other mode passes the theme's subtitle color and a
 * flag that depends on the base currency.
 */
package com.taldaria.wazirx.views.broker_order;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.ServiceLocator;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

@SuppressWarnings("NullableProblems")
public final class CurrencyIconTarget extends CustomTarget<Drawable> {

    // region -- Fields --

    public final int mode;

    /**
     * Confirmation view whose icon is filled; null when the activity constructor was used.
     */
    public final BrokerOrderConfirmationView view;

    /** The quick buy/sell screen whose header icon this target fills (null for the confirmation view). */
    public final BrokerOrderBuySellActivity activity;

    // endregion

    // region -- Ctors --

    public CurrencyIconTarget(BrokerOrderConfirmationView view, int mode) {
        super();

        this.mode = mode;
        this.view = view;
        // A null activity is what sends onResourceReady into the mode switch below.
        this.activity = null;

    }

    public CurrencyIconTarget(BrokerOrderBuySellActivity activity, int mode) {
        super();

        this.mode = mode;
        this.view = null;
        this.activity = activity;
    }

    // endregion

    // region -- Helper methods --

    private void applyDrawable(Drawable drawable) {
    }

    private void releaseDrawable(Drawable drawable) {
    }

    // endregion

    // region -- Overrides --

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The activity path returns early, so mode is ignored for targets built with the activity
        // constructor.
        if (activity != null) {
            // The quick buy/sell header shows the traded currency's icon, tinted like mode 0.
            Bitmap bitmap = ImageLoader.toBitmap(resource, activity.getResources().getColor(R.color.widget_background), true);
            activity.binding.currencyIcon.setImageBitmap(bitmap);
            return;
        }
        switch (mode) {
            // region -- Mode 0 --

            case 0: {
                Bitmap bitmap = ImageLoader.toBitmap(resource, view.getResources().getColor(R.color.widget_background), true);

                this.view.currencyIconImageview.setImageBitmap(bitmap);
                return;
            }
            // endregion

            // region -- Other modes --

            default: {
                Drawable drawable = resource;

                Context context = this.view.getContext();
                // Without a context the color passed to toBitmap stays 0 rather than a theme
                // color.
                int bgColor = 0;
                if (context != null) {
                    Resources.Theme theme = context.getTheme();
                    Lazy instanceLazy = ServiceLocator.instanceLazy;
                    bgColor = CommonUtils2.getThemeColor(theme, ServiceLocator.settings().themeResId, new int[]{R.attr.colorListItemSubtitle}, 0, 0);
                }
                // The flag is the inverse of isSkipIconTint, so a base currency that skips tinting
                // passes false here, while mode 0 always passes true.
                Bitmap bitmap = ImageLoader.toBitmap(drawable, bgColor, !this.view.baseCurrency.isSkipIconTint());

                this.view.currencyIconImageview.setImageBitmap(bitmap);
                return;
            }
            // endregion
        }
    }

    /**
     * No placeholder is set when the load is cleared, so the image view keeps whatever bitmap it
     * last received.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    // endregion
}
