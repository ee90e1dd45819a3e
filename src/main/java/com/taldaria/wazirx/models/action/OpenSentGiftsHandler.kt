/*
 * Launches the sent gifts screen and marks the action completed right away, without waiting for a
 * result.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity

class OpenSentGiftsHandler : BaseActionHandler<OpenSentGiftsAction, BaseActionResponse>() {
    override fun performAction() {
        startActivity(Intent(this, SentGiftsActivity::class.java))

        completedAction(true, null)
    }
}
