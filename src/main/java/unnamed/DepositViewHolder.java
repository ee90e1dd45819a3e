/*
 * View holder for a deposit card built on a card layout binding. The constructor installs a
 * press-scale touch listener on the content layout. applyStyle colours the caption, value, title
 * and subtitle texts from theme attributes and sets text appearances for all of these except the
 * subtitle. bindVerify sets the title to the verify string.
 */
package unnamed;

import android.content.Context;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Deposit;

public final class DepositViewHolder extends BaseViewHolder {
    public final CardLayoutBinding binding;
    public Deposit deposit;
    public final DepositListener listener;

    public DepositViewHolder(CardLayoutBinding binding, DepositListener listener) {
        // The binding's root layout becomes the item view handed to the parent.
        super(binding.rootLayout);
        this.binding = binding;
        this.listener = listener;
        binding.contentLayout.setOnTouchListener(new PressScaleTouchListener());
    }

    @Override
    public final void applyStyle() {
        CardLayoutBinding cardLayoutBinding = this.binding;
        Context context = cardLayoutBinding.rootLayout.getContext();
        // Colours are looked up from the root layout's context on each call, so they follow that
        // context's theme.
        cardLayoutBinding.captionView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        cardLayoutBinding.valueView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        cardLayoutBinding.titleView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.warning_text_primary));
        cardLayoutBinding.subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.warning_text_primary));
        // The subtitle gets a colour above but no text appearance here.
        cardLayoutBinding.captionView.setTextAppearance(R.style.large_bold);
        cardLayoutBinding.valueView.setTextAppearance(R.style.small_regular);
        cardLayoutBinding.titleView.setTextAppearance(R.style.small_semi_bold);
    }

    @Override
    public final void bindVerify() {
        // The string is read through the item view's context, and it replaces whatever title text
        // was set before.
        this.binding.titleView.setText(this.itemView.getContext().getString(R.string.verify));
    }
}
