package unnamed;

/**
 * Has no behavior of its own; all of it comes from ItemViewHolder2.
 */
public final class EmptyStateViewHolder extends ItemViewHolder2 {

    public EmptyStateViewHolder(ViewHolderParent parent) {
        super(parent);
    }
}
