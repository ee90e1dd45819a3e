/*
 * Opens the sent-gift details screen for the action's gift id. The action completes successfully
 * once that screen returns under OPEN_GIFT_REQUEST_CODE, whatever the result code. Other request
 * codes are ignored.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.gifts.sent.SentGiftDetailsActivity

class OpenSentGiftDetailsHandler : BaseActionHandler<OpenSentGiftDetailsAction, BaseActionResponse>() {
    override fun performAction() {
        val intent = Intent(this, SentGiftDetailsActivity::class.java)
        // The id is passed under the same giftId key that the action uses in its attributes.
        intent.putExtra("giftId", action.giftId)
        startActivityForResult(intent, OPEN_GIFT_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OPEN_GIFT_REQUEST_CODE -> {
                completedAction(true, null)
            }
        }
    }

    companion object {
        private const val OPEN_GIFT_REQUEST_CODE = 101
    }
}
