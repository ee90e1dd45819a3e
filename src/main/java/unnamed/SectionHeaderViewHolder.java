package unnamed;

/** A section header row of global search: the section title and its result count. */
public final class SectionHeaderViewHolder extends BaseViewHolder {
    public final ListItemGlobalSearchSectionHeaderBinding binding;

    public SectionHeaderViewHolder(ListItemGlobalSearchSectionHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
