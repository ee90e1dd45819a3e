package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the address verification destination list: one wallet provider (title, check mark,
 * separator), bound by its adapter.
 */
public final class AddressProviderViewHolder extends RecyclerView.ViewHolder {
    public final AddressProviderAdapter adapter;
    public final FragmentBinding binding;

    public AddressProviderViewHolder(AddressProviderAdapter adapter, FragmentBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
