/*
 * List row that shows one wallet's currency name and total balance. applyStyles sets colours
 * resolved from the theme and the text appearances. bind fills in the text and installs a click
 * listener that carries the currency config and the wallet. It then draws a background whose top
 * corners are rounded only on the first row and bottom corners only on the last, with the colour
 * alternating by adapter position.
 */
package unnamed;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.Objects;

public final class CurrencyBalanceViewHolder extends FundsRefreshViewHolder {
    public final WalletRecoveryTokenBinding binding;

    public CurrencyBalanceViewHolder(WalletRecoveryTokenBinding binding, WalletStatusListener listener) {
        // requireNonNull throws NullPointerException at construction if the binding has no root
        // layout.
        super(Objects.requireNonNull((ConstraintLayout) binding.rootLayout), listener);
        this.binding = binding;
    }

    @Override
    public final void applyStyles() {
        Context context = this.itemView.getContext();
        // Colours are resolved from theme attributes through the item view's context, so they
        // follow whatever theme that context carries when applyStyles runs.
        this.binding.fundsCurrencyTitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        ((TextViewPlus) this.binding.fundsCurrencyAmount).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        ((TextViewPlus) this.binding.fundsArrowIcon).setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        this.binding.fundsCurrencyTitle.setTextAppearance(R.style.large_bold);
        ((TextViewPlus) this.binding.fundsCurrencyAmount).setTextAppearance(R.style.large_semi_bold);
        ((TextViewPlus) this.binding.fundsArrowIcon).setTextAppearance(R.style.heading_5_bold);
    }

    @Override
    public final void bind(LayoutConfig layoutConfig) {
        // Models other than RecoveryTokenWalletItem leave the row unchanged.
        RecoveryTokenWalletItem model = (RecoveryTokenWalletItem) (!(layoutConfig instanceof RecoveryTokenWalletItem) ? null : layoutConfig);
        if (model != null) {
            Wallet wallet = model.wallet;
            boolean roundTop = model.isFirst();
            boolean roundBottom = model.isLast();

            CurrencyConfig currencyConfig = wallet.getCurrencyConfig();
            this.binding.fundsCurrencyTitle.setText(currencyConfig.getName());
            ((ConstraintLayout) this.binding.rootLayout).setOnClickListener(new WalletBalanceRowClickListener(currencyConfig, this, wallet));
            ((TextViewPlus) this.binding.fundsCurrencyAmount).setText(NumberFormatUtil.formatCurrency(wallet.getTotalBalance(), 0, currencyConfig.getWalletPrecision(), true, true, currencyConfig));
            float cornerRadius;
            if (roundTop) {
                // 10 dp is converted to pixels and truncated to a whole number: density 2.75 gives
                // 27.5, which is stored as 27.
                cornerRadius = (int) (10f * StringUtils2.getDisplayMetrics(itemView).density);
            } else {
                cornerRadius = 0f;
            }

            float bottomRadius;
            if (roundBottom) {
                bottomRadius = (int) (10f * StringUtils2.getDisplayMetrics(itemView).density);
            } else {
                bottomRadius = 0f;
            }

            // The first four entries take the top radius and the last four the bottom radius. A
            // single row that is both first and last gets both.
            float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius};


            ConstraintLayout container = (ConstraintLayout) this.binding.walletContainer;
            // Even positions use the primary background and odd positions the secondary, so
            // position 3 gets main_bg_secondary. An unbound position of -1 gives -1 % 2 == -1,
            // which also selects the secondary colour.
            int attrId = getBindingAdapterPosition() % 2 == 0 ? R.attr.main_bg_primary : R.attr.main_bg_secondary;
            BackgroundStyler.applyBackgroundWithRadii(container, attrId, -1, radii);
        }
    }
}
