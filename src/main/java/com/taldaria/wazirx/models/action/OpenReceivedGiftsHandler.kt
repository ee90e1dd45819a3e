/*
 * Launches the received gifts screen and marks the action complete at once, without waiting for
 * that screen's result.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent

import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity

class OpenReceivedGiftsHandler : BaseActionHandler<OpenReceivedGiftsAction, BaseActionResponse>() {

    override fun performAction() {
        val intent = Intent(this, ReceivedGiftsActivity::class.java)
        startActivity(intent)
        completedAction(true, null)
    }
}
