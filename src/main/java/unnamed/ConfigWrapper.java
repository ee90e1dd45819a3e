/*
 * Thin subclass of ItemViewHolder2 that only passes its parent through to the superclass
 * constructor.
 */
package unnamed;

public final class ConfigWrapper extends ItemViewHolder2 {
    public ConfigWrapper(ViewHolderParent viewHolderParent) {
        super(viewHolderParent);
    }
}
