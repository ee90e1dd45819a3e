package unnamed;

/** The user's KYC details row at the end of KycDetailsAdapter. */
public final class DetailsViewHolder extends BaseViewHolder {
    public final KycDetailsAdapter callback;
    public final DetailsBinding binding;

    public DetailsViewHolder(KycDetailsAdapter callback, DetailsBinding binding) {
        super(binding.root);
        this.callback = callback;
        this.binding = binding;
    }
}
