/*
 * Routes clicks from the wallet address book screen to its activity, with the debouncing base
 * class dropping rapid repeat clicks; each instance is bound to one action code fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity;

public final class AddressBookClickListener extends DebouncingOnClickListener {
    public final int action;
    public final WalletAddressBookActivity activity;

    public AddressBookClickListener(WalletAddressBookActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        int action = this.action;
        WalletAddressBookActivity activity = this.activity;
        // Code 0 creates a new address; every other code, not just 1, goes back through the
        // toolbar.
        switch (action) {
            case 0:
                activity.createNewAddress();
                return;
            default:
                activity.toolbarBackClicked();
                return;
        }
    }
}
