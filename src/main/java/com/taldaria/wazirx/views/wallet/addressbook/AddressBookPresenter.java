/*
 * Loads the saved addresses for one currency each time the view attaches. If a view is attached,
 * it first shows a progress view with an empty list, then asks AddressBookApi to fetch address
 * books, passing one AddressBookLoadCallback as both callbacks. currency must be set before
 * loading; the activity sets it in createPresenter.
 */
package com.taldaria.wazirx.views.wallet.addressbook;

import unnamed.WalletRepository;

import java.util.ArrayList;

import unnamed.AddressBookApi;
import unnamed.BasePresenter3;
import unnamed.AddressBookLoadCallback;

public final class AddressBookPresenter extends BasePresenter3 {

    public String currency;

    @Override
    public final void onViewAttached() {
        loadAddresses();
    }

    public final void loadAddresses() {

        // The guard skips only the progress view, not the fetch, when no view is attached.
        if (isViewAttached()) {
            WalletAddressBookActivity activity = (WalletAddressBookActivity) getView();
            activity.showProgressView(activity.parentView, new ArrayList<>(), false, 0);
        }

		WalletRepository.getInstance();
        AddressBookLoadCallback delegate = new AddressBookLoadCallback(this);
        new AddressBookApi().fetchAddressBooks(this.currency, delegate, delegate);
    }
}
