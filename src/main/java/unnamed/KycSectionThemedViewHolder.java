/*
 * Restyles a section row when bound. bind sets the title's text colour and semi-bold appearance
 * and sets the container and divider backgrounds from theme attributes; the container's colour is
 * resolved through the container's own context.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

public final class KycSectionThemedViewHolder extends BaseViewHolder {

    public final KycDetailsAdapter presenter;
    public final FragmentBinding binding;

    public KycSectionThemedViewHolder(KycDetailsAdapter presenter, FragmentBinding binding) {
        // The binding's root, cast to ConstraintLayout, becomes this holder's view.
        super((ConstraintLayout) binding.root);
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public final void bind() {
        LayoutInflaterHelper.setTextColorAttr((TextView) this.binding.title, R.attr.brand_text_primary);
        View container = (ConstraintLayout) this.binding.container;
        container.setBackgroundColor(ColorUtils.resolveColor(container.getContext(), R.attr.main_bg_primary));
        LayoutInflaterHelper.setBackgroundAttr(this.binding.divider, R.attr.main_bg_tertiary);
        ((TextView) this.binding.title).setTextAppearance(R.style.base_semi_bold);
    }
}
