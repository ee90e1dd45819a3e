/*
 * Opens WalletAddressBookActivity for the action's currency and waits for its result;
 * onActivityResult turns a returned address_book JSON string into an AddressBook and reports it
 * inside an AddressBookActionResponse, so performAction's launch must come first for the request
 * code to match.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import androidx.annotation.CallSuper
import com.taldaria.wazirx.models.AddressBook
import com.taldaria.wazirx.views.wallet.addressbook.WalletAddressBookActivity
import unnamed.GsonUtils

class OpenWalletAddressesHandler : BaseActionHandler<OpenWalletAddressesAction, AddressBookActionResponse>() {

  companion object {

    /**
     * Request code tying the address book screen's result back to the launch in performAction.
     */
    private const val WALLET_ADDRESS_SELECTION_REQUEST_CODE = 101
  }

  @CallSuper
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    super.onActivityResult(requestCode, resultCode, data)

    // Any other request code, a cancelled screen or missing data falls through to a failed
    // completion.
    if (requestCode == WALLET_ADDRESS_SELECTION_REQUEST_CODE && resultCode == android.app.Activity.RESULT_OK && data != null) {

      data.getStringExtra("address_book")?.let { GsonUtils.fromJsonMap(it) }?.let {

        AddressBook.init(it)?.let { book ->

          AddressBookActionResponse().run {

            addressBook = book

            completedAction(true, this)
          }
        }
        // A parsed map ends handling, even when no address book could be built from it
        return
      }
    }
    completedAction(false, null)
  }

  override fun performAction() {

    Intent(this, WalletAddressBookActivity::class.java).apply {

      putExtra("currency", this@OpenWalletAddressesHandler.action.currency)
    }.run { startActivityForResult(this, WALLET_ADDRESS_SELECTION_REQUEST_CODE) }
  }
}
