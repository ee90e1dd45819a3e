/*
 * Styles a list row from an ItemBinding. The constructor uses the binding's root as the item view
 * and attaches a touch listener, and bindColors reapplies theme colours, text appearances and
 * rounded backgrounds each time it runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

public final class TintedViewHolder extends BaseViewHolder {

    public final ItemBinding binding;

    public TintedViewHolder(ItemBinding binding) {
        // The root becomes itemView; a root that is not a ConstraintLayout throws
        // ClassCastException here.
        super((ConstraintLayout) binding.root);
        this.binding = binding;

        View itemView = this.itemView;
        itemView.getClass();
        itemView.setOnTouchListener(new PressScaleTouchListener());
    }

    // ── Colour binding ───────────────────────────────────────────────────

    @Override
    public final void bindColors() {
        // Colours resolve against the theme of the context the row's views were created with.
        Context ctx = itemView.getContext();

        ItemBinding binding = this.binding;

        ((TextView) binding.titleView).setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.main_text_primary));
        ((TextView) binding.titleView).setTextAppearance(R.style.base_semi_bold);

        TextView badgeView = (TextView) binding.badgeView;
        badgeView.setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.brand_text_onPrimary));
        // As with the title, the appearance follows the colour, and a style that defines a text
        // colour replaces the one just set.
        badgeView.setTextAppearance(R.style.base_semi_bold);

        TextView labelView = (TextView) binding.labelView;
        labelView.setTextColor(BackgroundStyler.resolveThemeColor(ctx, R.attr.main_bg_surface));
        labelView.setTextAppearance(R.style.xsmall_medium);

        RoundedCornerImageView iconView = (RoundedCornerImageView) binding.iconView;
        // The radius is 10dp converted by hand: density times 10, truncated by the int cast. At
        // density 2.75 that is 27.5, giving 27px.
        BackgroundStyler.applyRoundedBackground(iconView, R.attr.main_bg_primary, -1, 0, (int)(10.0f * StringUtils2.getDisplayMetrics(itemView).density));

        // The badge uses the same conversion at 8dp, so at density 2.75 it gets 22px, with
        // colorDialogBackground as the fill.
        BackgroundStyler.applyRoundedBackground(badgeView, R.attr.colorDialogBackground, -1, 0, (int)(8.0f * StringUtils2.getDisplayMetrics(itemView).density));
    }
}
