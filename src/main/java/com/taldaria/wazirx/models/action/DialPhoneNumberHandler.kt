/*
 * Calls the action's number directly when the device has telephony. Otherwise it copies the number
 * to the clipboard and shows a toast with it. The permission callbacks take the same two routes,
 * so a denied call permission also falls back to the clipboard copy, and each route finishes with
 * success and a null response.
 */
package com.taldaria.wazirx.models.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.widget.Toast
import com.taldaria.wazirx.R
import unnamed.AppContextProvider

class DialPhoneNumberHandler : BaseActionHandler<DialPhoneNumberAction, BaseActionResponse>() {
    override fun performAction() {
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // PHONE_TYPE_NONE means the device has no telephony radio, so a call cannot be placed.
        if (tm.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
            placePhoneCall()
        } else {
            displayToastMessage()
        }
    }


    private fun placePhoneCall() {
        // ACTION_CALL starts the call without a dialer confirmation step, which is why the action
        // declares the call permission.
        val uri = Uri.parse("tel:${action.phoneNumber}")
        startActivity(Intent(Intent.ACTION_CALL, uri))
        completedAction(true, null)
    }

    private fun displayToastMessage() {
        val label = getString(R.string.phone_number)
        val text = action.phoneNumber

        val clipboard =
            AppContextProvider.get().applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(
            this,
            String.format(getString(R.string.phone_number_clipboard_copied), action.phoneNumber),
            Toast.LENGTH_SHORT
        ).show()

        completedAction(true, null)
    }

    override fun phoneCallPermissionGranted() {
        placePhoneCall()
    }

    override fun phoneCallPermissionDenied() {
        displayToastMessage()
    }
}
