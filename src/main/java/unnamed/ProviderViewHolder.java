package unnamed;

/** A provider row of the travel rule provider list; the adapter binds and styles it. */
public final class ProviderViewHolder extends BaseViewHolder {
    public final TravelRuleProviderAdapter adapter;
    public final TravelRuleProviderBinding binding;

    public ProviderViewHolder(TravelRuleProviderAdapter adapter, TravelRuleProviderBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
