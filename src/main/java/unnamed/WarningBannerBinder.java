/*
 * View holder for a warning banner row. applyStyle takes the banner view's context, rounds the
 * display density to whole pixels, and passes the banner, two theme attributes for text and muted
 * border, that scale and -1 to BackgroundStyler.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.R;

public final class WarningBannerBinder extends BaseViewHolder
{
    public final ConsentScriptAdapter presenter;
    public final WarningBannerBinding view;

    public WarningBannerBinder(final ConsentScriptAdapter adapter, final WarningBannerBinding binding) {
        // binding.root becomes the holder's item view, so the binding must already be inflated
        // when this is built.
        super(binding.root);
        this.presenter = adapter;
        this.view = binding;
    }
    
    @Override
    public final void applyStyle() {
        final View bannerView = this.view.bannerView;
        final Context context = bannerView.getContext();
        // One dp rounded to whole pixels. 480 dpi gives 3, 240 dpi gives 2, and 120 dpi gives 1.
        final int densityScale = Math.round(context.getResources().getDisplayMetrics().density);
        final int textAttr = R.attr.warning_text_onPrimary;
        BackgroundStyler.applyBackgroundColors(bannerView, textAttr, R.attr.warning_bg_muted_border, densityScale, -1);
    }
}
