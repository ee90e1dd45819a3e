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
        TravelRuleProviderOtherBinding input = binding;
        LayoutInflaterHelper.applyTextColor(input.itemTitle, R.attr.main_text_primary);
        EditText input2 = input.itemField;
        View view = input.itemIcon;
        input2.setTextColor(ThemeUtils.resolveThemeColor(view.getContext(), R.attr.main_text_primary));
        input.itemTitle.setTextAppearance(R.style.base_semi_bold);
        input2.setTextAppearance(R.style.base_medium);
        input2.setHintTextColor(ThemeUtils.resolveThemeColor(view.getContext(), R.attr.main_text_secondary));
        View input3 = input.separator;
        input3.setBackgroundColor(ThemeUtils.resolveThemeColor(input3.getContext(), R.attr.main_bg_surface_alt));
        Context context = input2.getContext();
        // getClass() acts as a null check: a null context throws NullPointerException here.
        context.getClass();
        // 12dp converted to pixels and truncated. For example, density 2.75 gives 33px, and the
        // 10dp below gives 27px.
        int i = (int) (12.0f * context.getResources().getDisplayMetrics().density);
        ThemeUtils.applyBackgroundColors(view, R.attr.main_bg_tertiary, -1, 0, i);
        Context context2 = input2.getContext();
        context2.getClass();
        ThemeUtils.applyBackgroundColors(input2, R.attr.main_bg_surface, -1, 0, (int) (10.0f * context2.getResources().getDisplayMetrics().density));
    }

}
