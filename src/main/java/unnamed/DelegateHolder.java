/*
 * Holds a single EntryStore reference, set once when constructed.
 */
package unnamed;

public final class DelegateHolder {
    public final EntryStore delegate;

    public DelegateHolder(EntryStore delegate) {
        super();
        this.delegate = delegate;
    }
}
