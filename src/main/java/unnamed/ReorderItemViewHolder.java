/*
 * Binds and themes one row of a reorder list through a ReorderItemBinding. applyStyle resolves
 * colours from theme attributes for the "new" badge, title, subtitle and reorder icon, then sets
 * each text style. showNewLabel fills the badge text. The adapter passed in is kept as
 * itemActions.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

public final class ReorderItemViewHolder extends BaseViewHolder {
   public final ReorderItemBinding binding;
   public final CryptoCategoryAdapter itemActions;

   public ReorderItemViewHolder(ReorderItemBinding binding, CryptoCategoryAdapter itemActions) {
      super(binding.root);
      this.binding = binding;
      this.itemActions = itemActions;
   }

   @Override
   public final void applyStyle() {
      Context context = this.itemView.getContext();
      ReorderItemBinding binding = this.binding;
      // Gives the badge a warning background with a corner radius of 4dp converted to pixels. For
      // example, density 2.75 gives 11 px after the int cast truncates.
      BackgroundStyler.applyBackgroundColors(binding.newLabel, R.attr.warning_bg_primary, -1, 0, (int)(4.0F * GeneralUtils.getDisplayMetrics2(context).density));
      TextView newLabel = binding.newLabel;
      newLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.warning_text_onPrimary));
      TextView title = binding.title;
      title.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
      TextView subtitle = binding.subtitle;
      subtitle.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
      // Loads the icon by the name "icon_reorder" and tints it with the tertiary text colour.
      ImageLoader.loadTintedIcon(binding.reorderIcon, "icon_reorder", BackgroundStyler.resolveThemeColor(context, R.attr.main_text_tertiary), null);
      title.setTextAppearance(R.style.large_semi_bold);
      subtitle.setTextAppearance(R.style.small_medium);
      newLabel.setTextAppearance(R.style.xsmall_semi_bold);
   }

   @Override
   public final void showNewLabel() {
      // Only sets the badge text; whether the badge is visible is not changed here.
      this.binding.newLabel.setText(R.string.new_label);
   }
}
