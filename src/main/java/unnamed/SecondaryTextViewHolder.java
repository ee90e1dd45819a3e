/*
 * Binds a label row in a list. bind colours the label with the theme's secondary text colour and
 * then applies a small semibold text appearance, and it reads everything it needs from the binding
 * and the item view's context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

public final class SecondaryTextViewHolder extends BaseViewHolder {

    public final BindingBase binding;
    /** The owning adapter (kept for the row; the label row itself has no actions). */
    public final Object listener;

    public SecondaryTextViewHolder(BindingBase binding, Object listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    @Override
    public final void bind() {
        Context context = this.itemView.getContext();
        BindingBase bindingBase = this.binding;
        TextView labelView = bindingBase.label;
        int labelColor = 0;
        // Without a context the colour stays 0, a transparent colour int.
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy themeLazy = ServiceLocator.lazyInstance;
            // The colour is resolved from the context theme together with the themeResId held by
            // the ServiceLocator instance.
            labelColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_secondary}, 0, 0);
        }
        labelView.setTextColor(labelColor);
        TextView label = bindingBase.label;
        label.setTextAppearance(R.style.small_semi_bold);
    }
}
