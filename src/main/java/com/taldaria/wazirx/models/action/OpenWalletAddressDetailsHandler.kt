/*
 * Opens AddressVerificationStepsActivity with the action's address id under param_address_id and
 * reports success right after launching, not when that screen closes.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity

class OpenWalletAddressDetailsHandler : BaseActionHandler<OpenWalletAddressDetailsAction, BaseActionResponse>() {

  override fun performAction() {

    val intent = Intent(this, AddressVerificationStepsActivity::class.java).apply {

      putExtra("param_address_id", this@OpenWalletAddressDetailsHandler.action.addressId)
    }
    startActivity(intent)
    completedAction(true, null)
  }
}
