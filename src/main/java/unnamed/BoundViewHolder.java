package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

/**
 * Themes a row built from FragmentListBinding. Its root is the ivCloseHint view, cast to
 * ConstraintLayout.
 */
public final class BoundViewHolder
        extends BaseViewHolder {
    public final TravelRuleProviderAdapter container;
    public final FragmentListBinding binding;
    public DelegatingTextWatcher textWatcher;

    public BoundViewHolder(TravelRuleProviderAdapter adapter, FragmentListBinding binding) {
        super((ConstraintLayout) binding.ivCloseHint);
        this.container = adapter;
        this.binding = binding;
    }

    @Override
    public final void bind() {
        FragmentListBinding input = binding;
        // rvList is used as a TextView, flInputHeader as an EditText, and activityCurrencyDetails
        // as an ImageView. The casts must match the layout.
        StringUtils2.applyTextColor((TextView) input.rvList, R.attr.main_text_primary);
        EditText input2 = (EditText) input.flInputHeader;
        View view = (ImageView) input.activityCurrencyDetails;
        input2.setTextColor(ThemeUtils.resolveThemeColor(view.getContext(), R.attr.main_text_primary));
        ((TextView) input.rvList).setTextAppearance(R.style.base_semi_bold);
        input2.setTextAppearance(R.style.base_medium);
        input2.setHintTextColor(ThemeUtils.resolveThemeColor(view.getContext(), R.attr.main_text_secondary));
        View input3 = (View) input.mwDownloadTickers;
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
