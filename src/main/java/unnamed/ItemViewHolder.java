package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldaria.wazirx.R;

public final class ItemViewHolder extends BaseViewHolder {

    public final RowBinding binding;

    public ItemViewHolder(RowBinding rowBinding) {
        super(rowBinding.root);
        this.binding = rowBinding;
        // The touch listener is set once here, not on each theme change.
        rowBinding.root.setOnTouchListener(new PressScaleTouchListener());
    }

    @Override
    public final void applyTheme() {
        View view = this.itemView;
        Context context = view.getContext();
        TextView textView = this.binding.firstLabel;
        // The three small labels share the secondary text color; the value label uses the primary
        // color.
        textView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView textView2 = this.binding.secondLabel;
        textView2.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView textView3 = this.binding.thirdLabel;
        textView3.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        TextView textView4 = this.binding.valueLabel;
        textView4.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        this.binding.firstLabel.setTextAppearance(R.style.small_regular);
        this.binding.secondLabel.setTextAppearance(R.style.small_regular);
        this.binding.thirdLabel.setTextAppearance(R.style.small_regular);
        this.binding.valueLabel.setTextAppearance(R.style.base_semi_bold);
        this.binding.tagLabel.setTextAppearance(R.style.xsmall_medium);
        // A corner value of 10 is scaled by display density: density 2.0 gives 20 px.
        BackgroundStyler.applyBackgroundColors(this.binding.cardContainer, R.attr.main_bg_primary, -1, 0, (int) (10.0f * context.getResources().getDisplayMetrics().density));
    }
}
