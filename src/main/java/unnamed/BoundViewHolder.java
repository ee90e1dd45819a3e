/*
 * Restyles a list row made of a title, an editable name field, an icon and a separator from theme
 * attributes each time bind() runs. The constructor hands the binding's root view to the base
 * holder and keeps the adapter and the binding. bind() reaches the views only through that
 * binding: it sets text colors and text appearances, then gives the icon and the field rounded
 * theme backgrounds.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

/**
 * The 'other provider' row of the travel rule provider list; it themes the title, the name field,
 * the icon and the separator.
 */
public final class BoundViewHolder
        extends BaseViewHolder {
    public final TravelRuleProviderAdapter adapter;
    public final TravelRuleProviderOtherBinding binding;
    public DelegatingTextWatcher textWatcher;

    public BoundViewHolder(TravelRuleProviderAdapter adapter, TravelRuleProviderOtherBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void bind() {
        TravelRuleProviderOtherBinding providerBinding = binding;
        LayoutInflaterHelper.applyTextColor(providerBinding.itemTitle, R.attr.main_text_primary);
        EditText nameField = providerBinding.itemField;
        View iconView = providerBinding.itemIcon;
        nameField.setTextColor(ThemeUtils.resolveThemeColor(iconView.getContext(), R.attr.main_text_primary));
        providerBinding.itemTitle.setTextAppearance(R.style.base_semi_bold);
        nameField.setTextAppearance(R.style.base_medium);
        nameField.setHintTextColor(ThemeUtils.resolveThemeColor(iconView.getContext(), R.attr.main_text_secondary));
        View separator = providerBinding.separator;
        separator.setBackgroundColor(ThemeUtils.resolveThemeColor(separator.getContext(), R.attr.main_bg_surface_alt));
        Context context = nameField.getContext();
        // Dereferences the context, so a null one fails here with a NullPointerException before
        // any sizing is done.
        context.getClass();
        // Converts 12 dp to pixels and truncates; at density 2.0 the icon gets a 24 px corner
        // radius.
        int iconCornerRadius = (int) (12.0f * context.getResources().getDisplayMetrics().density);
        ThemeUtils.applyBackgroundColors(iconView, R.attr.main_bg_tertiary, -1, 0, iconCornerRadius);
        Context context2 = nameField.getContext();
        context2.getClass();
        // Same conversion with 10 dp for the name field, giving for example a 30 px radius at
        // density 3.0.
        ThemeUtils.applyBackgroundColors(nameField, R.attr.main_bg_surface, -1, 0, (int) (10.0f * context2.getResources().getDisplayMetrics().density));
    }

}
