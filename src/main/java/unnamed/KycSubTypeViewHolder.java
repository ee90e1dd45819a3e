/*
 * View holder for the KYC sub-type list header that sets the title text and styles the title and
 * divider from theme attributes. applyColors takes the text colour from main_text_primary and the
 * divider background from main_bg_surface, using the theme id held by ServiceLocator.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.taldaria.wazirx.R;

import kotlin.Lazy;

public final class KycSubTypeViewHolder extends BaseViewHolder {
    public final ItemKycSubTypeBinding binding;

    public KycSubTypeViewHolder(ItemKycSubTypeBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    @Override
    public final void applyColors() {
        ItemKycSubTypeBinding binding = this.binding;
        TextView textView = binding.title;
        Context context = textView.getContext();
        int textColor;
        // Without a context the colour stays 0, which is fully transparent.
        if (context == null) {
            textColor = 0;
        } else {
            Resources.Theme theme = context.getTheme();
            Lazy lazyInstance = ServiceLocator.lazyInstance;
            textColor = CommonUtils2.resolveColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
        }
        textView.setTextColor(textColor);
        View view = binding.divider;
        Context context2 = view.getContext();
        int backgroundColor = 0;
        if (context2 != null) {
            Resources.Theme theme = context2.getTheme();
            Lazy lazyInstance = ServiceLocator.lazyInstance;
            backgroundColor = CommonUtils2.resolveColor(theme, ServiceLocator.get().themeResId, new int[]{R.attr.main_bg_surface}, 0, 0);
        }
        view.setBackgroundColor(backgroundColor);
        // Applied after the colour, so a text colour defined in this style would replace the one
        // just set.
        binding.title.setTextAppearance(R.style.heading_6_semi_bold);
    }

    @Override
    public final void applyTitle() {
        this.binding.title.setText(R.string.select_kyc_sub_type);
    }
}
