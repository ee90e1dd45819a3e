/*
 * Ties the KYC entry-point card's binding to its adapter. The binding's root view becomes the
 * holder's item view.
 */
package unnamed;

/** The selected KYC level's card (row 0 of KycDetailsAdapter). */
public final class EntryPointViewHolder extends BaseViewHolder {
    public final KycDetailsAdapter adapter;
    public final ListItemKycEntrypointUserBinding binding;

    public EntryPointViewHolder(KycDetailsAdapter adapter, ListItemKycEntrypointUserBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
