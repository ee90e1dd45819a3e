package unnamed;

/** A limit section of KycDetailsAdapter: its title and the limit rows under it. */
public final class TitleViewHolder extends BaseViewHolder {
    public final KycDetailsAdapter presenter;
    public final FragmentBinding binding;

    public TitleViewHolder(KycDetailsAdapter presenter, FragmentBinding binding) {
        super(binding.root);
        this.presenter = presenter;
        this.binding = binding;
    }
}
