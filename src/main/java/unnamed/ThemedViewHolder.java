/*
 * View holder for a futures positions header that applies theme colours and text styles to its
 * bound views and fills in the fixed title and symbol label text. The constructor hands the root
 * view to the superclass and passes the header layout to CurrencyFormatter.setEmptyTouchListener.
 * applyTheme and bindText then work only on the binding's views.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

import java.util.Objects;

public final class ThemedViewHolder extends BaseViewHolder {
    public final FuturesPositionsHeaderBinding binding;
    public final PnlClickHandler pnlBinding;

    public ThemedViewHolder(FuturesPositionsHeaderBinding binding, PnlClickHandler pnlBinding) {
        // A binding with a null root is rejected before any field is stored.
        super(Objects.requireNonNull(binding.root));
        this.pnlBinding = pnlBinding;
        this.binding = binding;
        CurrencyFormatter.setEmptyTouchListener(binding.headerLayout);
    }

    @Override
    public final void applyTheme() {
        int secondaryTextAttr = R.attr.main_text_secondary;
        // Colours are resolved against the item view's context, so the current theme's attributes
        // apply.
        Context context = itemView.getContext();
        binding.titleView.setTextColor(BackgroundStyler.resolveThemeColor(context, secondaryTextAttr));
        binding.subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(context, secondaryTextAttr));
        // The outer background uses the surface colour, while the content layout gets the primary
        // background.
        binding.backgroundLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_surface));
        int baseMediumStyle = R.style.base_medium;
        // setTextAppearance with only a style id requires API level 23 or later.
        binding.titleView.setTextAppearance(baseMediumStyle);
        // Only the amount view gets the large semi-bold style; the title, symbol label and symbol
        // value share base medium.
        binding.amountView.setTextAppearance(R.style.large_semi_bold);
        int primaryBackgroundAttr = R.attr.main_bg_primary;
        ConstraintLayout contentLayout = binding.contentLayout;
        BackgroundStyler.applyBackgroundColor(contentLayout, primaryBackgroundAttr);
        TextView symbolLabelView = binding.symbolLabelView;
        symbolLabelView.setTextColor(BackgroundStyler.resolveThemeColor(context, secondaryTextAttr));
        symbolLabelView.setTextAppearance(baseMediumStyle);
        TextView symbolValueView = binding.symbolValueView;
        // The symbol value is the only text here that uses the primary text colour.
        symbolValueView.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        symbolValueView.setTextAppearance(baseMediumStyle);
    }

    @Override
    public final void bindText() {
        FuturesPositionsHeaderBinding binding = this.binding;
        binding.titleView.setText(R.string.total_unrealised_pnl);
        Context context = binding.root.getContext();
        // Appends a colon to the localized label, so Symbol becomes Symbol:.
        binding.symbolLabelView.setText(StringUtils2.concat(context.getString(R.string.symbol), ":"));

    }
}
