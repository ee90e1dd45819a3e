/*
 * Shows one fiat withdrawal mode in a list, with the item view taken from the binding's root.
 * applyTheme resolves each color from a theme attribute against the item view's context, then
 * applies text colors, text styles and backgrounds to the name, recommended label, option,
 * processing time, limit, fee, disclaimer and divider views. bindLabels fills the recommended
 * label from a string resource. The adapter reference is kept alongside the binding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

public final class WithdrawalMethodViewHolder extends BaseViewHolder {
    public final FiatWithdrawalModesAdapter itemListener;
    public final FiatWithdrawalModeBinding binding;

    public WithdrawalMethodViewHolder(FiatWithdrawalModesAdapter itemListener, FiatWithdrawalModeBinding binding) {
        super(binding.root);
        this.itemListener = itemListener;
        this.binding = binding;
    }

    @Override
    public final void applyTheme() {
        Context context = itemView.getContext();
        FiatWithdrawalModeBinding binding = this.binding;
        // Each color is resolved at call time, so calling applyTheme again after a theme change
        // picks up the new values.
        binding.nameText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        // setTextAppearance runs after setTextColor, so a text color defined in the style would
        // replace the themed color just set.
        binding.nameText.setTextAppearance(R.style.large_semi_bold);
        TextView recommendedLabel = binding.recommendedLabel;
        recommendedLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.success_text_onMuted));
        recommendedLabel.setTextAppearance(R.style.xsmall_medium);
        // The recommended label gets a muted success background, which pairs with the on-muted
        // success text color above.
        BackgroundStyler.applyBackgroundColor(recommendedLabel, R.attr.success_bg_muted);
        TextView detailText = binding.optionText;
        detailText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        detailText.setTextAppearance(R.style.small_regular);
        TextView captionText = binding.processingTimeText;
        captionText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        captionText.setTextAppearance(R.style.xsmall_semi_bold);
        TextView valueText = binding.limitText;
        valueText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        valueText.setTextAppearance(R.style.small_regular);
        binding.feeText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.feeText.setTextAppearance(R.style.small_regular);
        // The disclaimer gets only a text style, so its color comes from that style or from the
        // layout.
        binding.disclaimerText.setTextAppearance(R.style.small_regular);
        // The divider is colored through its background, not through text.
        binding.divider.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary));
    }

    @Override
    public final void bindLabels() {
        (binding.recommendedLabel)
                .setText(itemView.getContext().getString(R.string.wallet_withdrawal_label_recommended));
    }
}
