package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

import java.util.Objects;

/**
 * Header row for the unrealised PnL list. Styling is reapplied from theme attributes.
 */
public final class ThemedViewHolder extends BaseViewHolder {
    public final FuturesPositionsHeaderBinding binding;
    public final PnlClickHandler pnlBinding;

    /**
     * The root layout must be non-null.
     */
    public ThemedViewHolder(FuturesPositionsHeaderBinding binding, PnlClickHandler pnlBinding) {
        super(Objects.requireNonNull(binding.root));
        this.pnlBinding = pnlBinding;
        this.binding = binding;
        CurrencyFormatter.setEmptyTouchListener(binding.headerLayout);
    }

    @Override
    public final void applyTheme() {
        // Secondary text colour, shared by the title, subtitle and symbol label.
        int i = R.attr.main_text_secondary;
        Context context = itemView.getContext();
        binding.titleView.setTextColor(BackgroundStyler.resolveThemeColor(context, i));
        binding.subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(context, i));
        binding.backgroundLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface));
        // If base_medium sets a text colour, setTextAppearance replaces the colour set just before
        // it. The colour-then-style order matters.
        int i2 = R.style.base_medium;
        binding.titleView.setTextAppearance(i2);
        binding.amountView.setTextAppearance(R.style.large_semi_bold);
        // The content area uses the primary background, while the outer layout uses the surface
        // colour.
        int i3 = R.attr.main_bg_primary;
        ConstraintLayout constraintLayout = binding.contentLayout;
        BackgroundStyler.applyBackgroundColor(constraintLayout, i3);
        TextView textView = binding.symbolLabelView;
        textView.setTextColor(BackgroundStyler.resolveThemeColor(context, i));
        textView.setTextAppearance(i2);
        TextView textView2 = binding.symbolValueView;
        textView2.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        textView2.setTextAppearance(i2);
    }

    @Override
    public final void bindText() {
        FuturesPositionsHeaderBinding binding = this.binding;
        binding.titleView.setText(R.string.total_unrealised_pnl);
        // The label is the symbol string followed by a colon.
        Context context = binding.root.getContext();
        binding.symbolLabelView.setText(StringUtils2.concat(context.getString(R.string.symbol), ":"));

    }
}
