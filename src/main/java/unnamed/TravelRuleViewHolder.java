package unnamed;

import com.taldaria.wazirx.models.Deposit;

/** Row of the travel rule pending deposits list (MultiTypeAdapter2 mode 3): a deposit with its selection checkbox. */
public final class TravelRuleViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter2 adapter;
    public final PendingDepositRowBinding binding;
    /** The deposit bound to the row; the row click toggles its selection. */
    public Deposit deposit;

    public TravelRuleViewHolder(MultiTypeAdapter2 adapter, PendingDepositRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
