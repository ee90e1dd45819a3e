/*
 * View holder for a header row built on a KycFlowHeaderBinding, with the adapter kept as listener.
 * applyStyle colours its parts from theme attributes: the title text colour, the accessory icon
 * tint and the container background. It then sets the title's text appearance. recycle leaves the
 * row as it is.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.R;

public final class OrderHeaderViewHolder extends BaseViewHolder {
    public final KycFlowHeaderBinding binding;
    public final MultiTypeAdapter listener;

    public OrderHeaderViewHolder(MultiTypeAdapter multiTypeAdapter, KycFlowHeaderBinding kycFlowHeaderBinding) {
        super(kycFlowHeaderBinding.root);
        this.listener = multiTypeAdapter;
        this.binding = kycFlowHeaderBinding;
    }

    @Override
    public final void applyStyle() {
        KycFlowHeaderBinding kycFlowHeaderBinding = this.binding;
        LayoutInflaterHelper.setTextColorAttr(kycFlowHeaderBinding.itemTitle, R.attr.colorListItemTitle);
        LayoutInflaterHelper.setTintAttr(kycFlowHeaderBinding.accessoryIcon, R.attr.colorPositive);
        View container = kycFlowHeaderBinding.container;
        container.setBackgroundColor(BackgroundStyler.resolveThemeColor(container.getContext(), R.attr.colorBackgroundPrimary));
        // This call runs last, so if base_regular defines a text colour, that colour replaces the
        // one applied above.
        kycFlowHeaderBinding.itemTitle.setTextAppearance(R.style.base_regular);
    }

    @Override
    public final void recycle() {
    }
}
