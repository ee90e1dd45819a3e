package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of the address book list (WalletAddressBookActivity, kind 3). The address rows
 * hold no tooltip or popup that a scroll would have to close, so the list keeps the library's
 * scroll handling.
 */
public final class AddressListScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public AddressListScrollListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
