/*
 * Starts the send-gift journey. It builds an ordered list of steps and opens the first step's
 * activity, passing the whole list and an empty step-data map as extras. It then waits for a
 * result under its own request code. Any result under that code completes the action as
 * successful, whatever the result code.
 */
package com.taldaria.wazirx.models.action

import android.content.Intent
import unnamed.SendGiftStep
import unnamed.SerializableHashMap
import java.util.ArrayList
import java.util.HashMap

class OpenSendGiftHandler : BaseActionHandler<OpenSendGiftAction, BaseActionResponse>() {
    override fun performAction() {
        startJourney()
    }

    private fun startJourney() {
        // The order is significant: index 0 picks the first screen, and the full list, including
        // that first step, travels under send_gift_next_steps.
        val journeySteps = ArrayList<SendGiftStep>()
        journeySteps.add(SendGiftStep(3))
        journeySteps.add(SendGiftStep(0))
        journeySteps.add(SendGiftStep(4))
        journeySteps.add(SendGiftStep(2))
        journeySteps.add(SendGiftStep(1))

        val intent = Intent(this, journeySteps[0].activityClass())
        intent.putExtra("send_gift_next_steps", journeySteps)
        intent.putExtra("send_gift_step_data", SerializableHashMap().apply {
            // The shared step data always starts as an empty map.
            map = HashMap<Any?, Any?>()
        })
        startActivityForResult(intent, REQUEST_CODE_ACTION_SEND_GIFT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under any other request code are ignored and leave the action incomplete.
        when (requestCode) {
            REQUEST_CODE_ACTION_SEND_GIFT -> {
                completedAction(true, null)
            }
        }
    }

    companion object {
        const val REQUEST_CODE_ACTION_SEND_GIFT = 10001
    }
}
