/*
 * Glide target that receives a loaded currency icon, tints it with a theme color and puts the
 * bitmap into a list row's image view. kind picks the row type and color attribute: 0 is a
 * QuickBuyViewHolder using the list item subtitle color, any other value an ExchangeViewHolder
 * using the secondary text color. The tint is applied only when the currency config does not ask
 * to skip it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;

import kotlin.Lazy;

public final class CurrencyIconTarget extends CustomTarget<Drawable> {
    /**
     * Selects the branch in onResourceReady; holder must be the matching view holder type or the
     * cast fails.
     */
    public final int kind;
    public final Context context;
    public final CurrencyConfig config;
    public final BaseViewHolder holder;

    public CurrencyIconTarget(Context context, CurrencyConfig config, BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.context = context;
        this.config = config;
        this.holder = holder;
    }

    private final void clearCurrencyIcon(Drawable drawable) {}

    private final void clearExchangeLogo(Drawable drawable) {}

    @Override
    public final void onResourceReady(Drawable o, Transition<? super Drawable> transition) {
        Drawable drawable = o;
        Bitmap result;
        switch (kind) {
            case 0 -> {
                Context context = this.context;
                Resources.Theme theme = context.getTheme();
                Lazy service = AppSessionManager.lazyHolder;
                AppSessionManager serviceProvider = ServiceLocator.get();
                // The color attribute is resolved against the context theme together with the
                // theme resource id held by the session manager.
                int themeResId = serviceProvider.themeResId;
                int[] colorAttrs = {R.attr.colorListItemSubtitle};
                int fallbackColor = CommonUtils2.getThemeColor(theme, themeResId, colorAttrs, 0, 0);
                CurrencyConfig config = this.config;
                boolean doTint = !config.isSkipIconTint();
                // With doTint false the original colors are kept, but the drawable is still turned
                // into a bitmap.
                result = ImageLoader.tintToBitmap(drawable, fallbackColor, doTint);
                ImageView icon = (ImageView) ((QuickBuyViewHolder) holder).views.getIcon();
                icon.setImageBitmap(result);
            }
            default -> {
                Context context = this.context;
                Resources.Theme theme = context.getTheme();
                Lazy service = AppSessionManager.lazyHolder;
                AppSessionManager serviceProvider = ServiceLocator.get();
                int themeResId = serviceProvider.themeResId;
                int[] colorAttrs = {R.attr.main_text_secondary};
                int fallbackColor = CommonUtils2.getThemeColor(theme, themeResId, colorAttrs, 0, 0);
                CurrencyConfig config = this.config;
                boolean doTint = !config.isSkipIconTint();
                result = ImageLoader.tintToBitmap(drawable, fallbackColor, doTint);
                // Exchange rows show the icon in the market currency view of their binding.
                ImageView logo = (ImageView) ((ExchangeViewHolder) holder).binding.marketCurrencyIcon;
                logo.setImageBitmap(result);
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Only reads kind; the view is not touched, so the last bitmap set stays shown after the
        // load is cleared.
        int kind = this.kind;
    }
}
