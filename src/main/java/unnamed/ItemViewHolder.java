/*
 * Row view holder that adds a press-scale touch listener to its root. In applyTheme it restyles
 * the row's labels and card from the current theme.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldaria.wazirx.R;

public final class ItemViewHolder extends BaseViewHolder {

    public final RowBinding binding;

    public ItemViewHolder(RowBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnTouchListener(new PressScaleTouchListener());
    }

    @Override
    public final void applyTheme() {
        View view = this.itemView;
        // The item view's context is used so that theme attributes resolve against the theme the
        // row is displayed with.
        Context context = view.getContext();
        TextView firstLabel = this.binding.firstLabel;
        // The three descriptive labels take the secondary text color; the value label takes the
        // primary one.
        firstLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView secondLabel = this.binding.secondLabel;
        secondLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView thirdLabel = this.binding.thirdLabel;
        thirdLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView valueLabel = this.binding.valueLabel;
        valueLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        // The setTextAppearance(int) overload requires Android API 23 or later.
        this.binding.firstLabel.setTextAppearance(R.style.small_regular);
        this.binding.secondLabel.setTextAppearance(R.style.small_regular);
        this.binding.thirdLabel.setTextAppearance(R.style.small_regular);
        this.binding.valueLabel.setTextAppearance(R.style.base_semi_bold);
        this.binding.tagLabel.setTextAppearance(R.style.xsmall_medium);
        // The last argument is 10 times the display density, truncated to int. Example: density
        // 2.75 gives (int) 27.5 = 27 pixels.
        BackgroundStyler.applyBackgroundColors(this.binding.cardContainer, R.attr.main_bg_primary, -1, 0, (int) (10.0f * context.getResources().getDisplayMetrics().density));
    }
}
