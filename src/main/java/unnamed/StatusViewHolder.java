/*
 * Holds a row binding for a multi-type adapter and restyles the row's three text views when the
 * theme is applied.
 */
package unnamed;


import com.taldaria.wazirx.R;

public final class StatusViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter2 adapter;
    public final TradeRowBinding binding;

    /**
     * The binding's root view becomes the holder's item view.
     */
    public StatusViewHolder(MultiTypeAdapter2 multiTypeAdapter, TradeRowBinding statusBinding) {
        super(statusBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = statusBinding;
    }

    @Override
    public final void applyTheme() {
        this.binding.primaryText.setTextAppearance(R.style.base_medium);
        this.binding.icon.setTextAppearance(R.style.base_semi_bold);
        this.binding.secondaryText.setTextAppearance(R.style.base_medium);
    }
}
