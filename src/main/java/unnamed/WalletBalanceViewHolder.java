/*
 * View holder for a trade wallet row. applyTheme restyles the balance view's text and colors the
 * divider from the theme's main_bg_surface attribute. setTypeLabel has the balance view show its
 * PnL updating text.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.WalletBalanceView;

import kotlin.Lazy;

public final class WalletBalanceViewHolder extends BaseViewHolder {
    public final TradeWalletBinding binding;
    public final Object presenter;

    public WalletBalanceViewHolder(TradeWalletBinding progressBinding, Object objectHolder) {
        super(progressBinding.root);
        this.binding = progressBinding;
        this.presenter = objectHolder;
    }

    @Override
    public final void applyTheme() {
        WalletBalanceView walletBalanceView = this.binding.balanceView;
        walletBalanceView.applyTextStyles();
        View divider = this.binding.divider;
        Context context = this.itemView.getContext();
        // Stays 0 when the item view has no context, so the divider becomes fully transparent.
        int color = 0;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy lazyInstance = ServiceLocator.lazyInstance;
            // Resolves main_bg_surface against the context's theme together with the theme
            // resource that ServiceLocator.current() reports.
            color = ThemeColors.resolveColor(theme, ServiceLocator.current().themeResId, new int[]{R.attr.main_bg_surface}, 0, 0);
        }
        divider.setBackgroundColor(color);
    }

    @Override
    public final void setTypeLabel() {
        this.binding.balanceView.showPnlUpdatingText();
    }
}
