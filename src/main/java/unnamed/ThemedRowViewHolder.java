/*
 * View holder for a market row whose applyTheme resets each text view's style from fixed text
 * appearances and paints the icon background with the active theme's primary background colour.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

public final class ThemedRowViewHolder extends BaseViewHolder {
    public final KycDetailsAdapter listener;
    public final SpotExchangeItemBinding binding;

    public ThemedRowViewHolder(final KycDetailsAdapter listener, final SpotExchangeItemBinding binding) {
        super((View)binding.rootView);
        this.listener = listener;
        this.binding = binding;
    }

    @Override
    public final void applyTheme() {
        final SpotExchangeItemBinding binding = this.binding;
        ((TextView)binding.marketCurrencyPrice).setTextAppearance(R.style.small_semi_bold);
        ((TextView)binding.itemSeparator).setTextAppearance(R.style.small_regular);
        binding.marketTypeTag.setTextAppearance(R.style.xsmall_semi_bold);
        binding.marketCurrencyTitleSub.setTextAppearance(R.style.heading_6_bold);
        binding.marketCurrencyTitle.setTextAppearance(R.style.small_regular);
        ((Button)binding.marketPriceContainer).setTextAppearance(R.style.base_semi_bold);
        binding.marketCurrencySubtitle.setTextAppearance(R.style.xsmall_medium);
        View view = binding.marketCurrencyIconBg;
        final Context context = view.getContext();
        // Stays 0, a fully transparent colour, when the view has no context.
        int color = 0;
        if (context != null) {
            final Resources.Theme theme = context.getTheme();
            final Lazy lazyHolder = AppSessionManager.lazyHolder;
            // Resolves the main_bg_primary attribute against the context theme and the active
            // theme from ServiceLocator.
            color = CommonUtils2.getThemeColor(theme, ServiceLocator.getInstance().getActiveTheme(), new int[] { R.attr.main_bg_primary }, 0, 0);
        }
        view.setBackgroundColor(color);
    }
}
