package unnamed;

/**
 * The empty-state row of the trade screens' lists; the adapter fills its icon and message.
 */
public final class EmptyStateViewHolder extends BaseViewHolder {
    public final EmptyStateItemBinding binding;

    public EmptyStateViewHolder(EmptyStateItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
