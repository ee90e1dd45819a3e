package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch listener of the address book list (WalletAddressBookActivity, kind 1). It never
 * intercepts: touches go on to the rows, which handle their own clicks.
 */
public final class ChildAttachStateListener extends RecyclerView.SimpleOnItemTouchListener {
    public final Object owner;
    public final int kind;

    public ChildAttachStateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
