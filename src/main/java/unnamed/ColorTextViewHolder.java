/*
 * View holder that colors one value text from the current theme and the session's theme style;
 * applyStyles does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

public final class ColorTextViewHolder extends BaseViewHolder {
   public final InAppManager owner;
   public final BulletinAdapter binding;

   public ColorTextViewHolder(InAppManager owner, BulletinAdapter binding) {
      // The binding's root must be a ConstraintLayout, or the cast fails at construction.
      super((ConstraintLayout) binding.root);
      this.owner = owner;
      this.binding = binding;
   }

   @Override
   public final void fetch() {
      TextView valueText = (TextView) this.binding.valueText;
      Context context = valueText.getContext();
      // Stays 0, a fully transparent color, when the view has no context.
      int color = 0;
      if (context != null) {
         Resources.Theme theme = context.getTheme();
         Lazy session = AppDependencies.session;
         // The theme style is read from the session singleton on each call, so a style change
         // shows on the next fetch.
         color = CommonUtils2.getThemeColor(theme, AppSessionManager.getInstance().themeStyle, new int[]{R.attr.main_text_primary}, 0, 0);
      }

      valueText.setTextColor(color);
   }

   @Override
   public final void applyStyles() {
   }
}
