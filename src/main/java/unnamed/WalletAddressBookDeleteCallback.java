/*
 * Handles the response to deleting a wallet address book entry, sending results to the
 * WalletAddressBookActivity held as the host's target. Errors go to showWebServiceError. A success
 * that carries a two-factor request is pointed at the delete-verify endpoint and opens the 2FA
 * screen; a success without one does nothing.
 */
package unnamed;

import com.taldaria.wazirx.models.TwoFARequest;
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity;
import com.taldaria.wazirx.webservices.models.DeleteAddressResponse;

public final class WalletAddressBookDeleteCallback implements DeleteAddressCallback, WebServiceCallback {
    public final PipInputStream host;

    public WalletAddressBookDeleteCallback(PipInputStream delegatingAdapter) {
        this.host = delegatingAdapter;
    }

    @Override
    public void onError(PopupState error) {
        ((WalletAddressBookActivity) this.host.target).showWebServiceError(error);
    }

    @Override
    public void onSuccess(Object result) {
        DeleteAddressResponse deleteAddressResponse = (DeleteAddressResponse) result;
        TwoFARequest twoFARequest = deleteAddressResponse.getTwoFARequest();
        if (twoFARequest != null) {
            int environment = AppUrlHelper.defaultFlag;
            // The 2FA request URL is replaced before the screen opens, so verification goes to the
            // address-delete verify endpoint.
            twoFARequest.setRequestUrl("https://x.exchange.example/api/v3/crypto_withdraw_address_book/delete/verify");
            // The request is read from the response again and opens the 2FA screen only if that
            // read is non-null.
            TwoFARequest verifyRequest = deleteAddressResponse.getTwoFARequest();
            if (verifyRequest != null) {
                ((WalletAddressBookActivity) this.host.target).open2FAScreen(verifyRequest);
            }
        }
    }
}
