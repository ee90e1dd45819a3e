/*
 * View holder that styles one futures order row through a FuturesOrderItemBinding. applyTheme
 * resolves each color from a theme attribute against the item view's context, then sets text
 * appearances, backgrounds and the progress stroke. setLabels fills fixed captions from string
 * resources. Both override BaseViewHolder hooks.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;


import com.taldaria.wazirx.R;

public final class TransactionViewHolder extends BaseViewHolder {
    public final FuturesPastOrdersAdapter callback;
    public final FuturesOrderItemBinding binding;

    public TransactionViewHolder(FuturesPastOrdersAdapter callback, FuturesOrderItemBinding bind) {
        super(bind.root);
        this.callback = callback;
        this.binding = bind;
    }

    @Override
    public final void applyTheme() {
        // The item view's context is used so theme attributes resolve against the theme the row
        // was inflated with.
        Context context = this.itemView.getContext();
        // Headline values such as title, amount, price and side use main_text_primary, and labels
        // and secondary details use main_text_secondary; only the cancel button uses
        // danger_text_primary.
        this.binding.titleText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary));
        this.binding.subtitleText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        this.binding.valueText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        this.binding.captionText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        this.binding.amountLabel.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        this.binding.amountText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary));
        this.binding.detailLabel.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        this.binding.priceLabel.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        this.binding.priceText.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary));
        ((Button) this.binding.actionButton).setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        ((Button) this.binding.cancelButton).setTextColor(ThemeUtils.resolveColor(context, R.attr.danger_text_primary));
        this.binding.sideTag.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_primary));
        this.binding.typeTag.setTextColor(ThemeUtils.resolveColor(context, R.attr.main_text_secondary));
        // These run after the colors, and setTextAppearance also applies any text color its style
        // defines, which would replace the colors set above.
        this.binding.statusText.setTextAppearance(R.style.small_semi_bold);
        this.binding.sideTag.setTextAppearance(R.style.small_medium);
        this.binding.captionText.setTextAppearance(R.style.small_regular);
        this.binding.titleText.setTextAppearance(R.style.base_bold);
        this.binding.subtitleText.setTextAppearance(R.style.small_medium);
        this.binding.valueText.setTextAppearance(R.style.large_regular);
        this.binding.amountLabel.setTextAppearance(R.style.small_regular);
        this.binding.amountText.setTextAppearance(R.style.base_semi_bold);
        this.binding.detailLabel.setTextAppearance(R.style.small_regular);
        this.binding.priceLabel.setTextAppearance(R.style.small_regular);
        this.binding.priceText.setTextAppearance(R.style.base_semi_bold);
        ((Button) this.binding.actionButton).setTextAppearance(R.style.small_medium);
        ((Button) this.binding.cancelButton).setTextAppearance(R.style.small_medium);
        this.binding.typeTag.setTextAppearance(R.style.small_medium);
        // The content and action backgrounds use main_bg_primary, while the footer and cancel
        // button use main_bg_tertiary.
        ThemeUtils.setBackgroundAttr(this.binding.contentLayout, R.attr.main_bg_primary);
        ThemeUtils.setBackgroundAttr(this.binding.footerLayout, R.attr.main_bg_tertiary);
        ThemeUtils.setBackgroundAttr((Button) this.binding.actionButton, R.attr.main_bg_primary);
        ThemeUtils.setBackgroundAttr((Button) this.binding.cancelButton, R.attr.main_bg_tertiary);
        // density * 2 turns 2 dp into pixels and the cast truncates, so a density of 2.75 gives 5
        // px.
        ThemeUtils.setBorderBackground(this.binding.sideTag, R.attr.main_bg_primary, R.attr.main_bg_tertiary, (int) (context.getResources().getDisplayMetrics().density * 2.0f), -1);
        ThemeUtils.setBorderBackground(this.binding.typeTag, R.attr.main_bg_primary, R.attr.main_bg_tertiary, (int) (context.getResources().getDisplayMetrics().density * 2.0f), -1);
        // The unfinished part of the progress stroke takes colorControlBackground.
        this.binding.progressView.setUnfinishedStrokeColor(ThemeUtils.resolveColor(context, R.attr.colorControlBackground));
    }

    @Override
    public final void setLabels() {
        // setLabels sets only these three texts.
        this.binding.amountLabel.setText(R.string.transaction_item_field_amount);
        this.binding.priceLabel.setText(R.string.transaction_item_field_at_price);
        ((Button) this.binding.cancelButton).setText(R.string.cancel);
    }
}
