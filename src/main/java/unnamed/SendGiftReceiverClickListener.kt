/*
 * Handles clicks on the send-gift receiver step, choosing its behaviour from the action code fixed
 * at construction. Code 0 validates the email and note fields. When both are valid, it copies
 * their trimmed text into the activity's step data under receiverEmail and message, asks the
 * activity to advance, and logs a tracking event. Code 1 finishes the step as skipped, and any
 * other code finishes it as cancelled.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.views.gifts.send.SendGiftToActivity
import org.json.JSONException
import org.json.JSONObject

class SendGiftReceiverClickListener(
    val activity: SendGiftToActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Continue with the entered receiver details
            0 -> {
                // Both validate calls always run before either result is checked, so the note is
                // validated even when the email check fails.
                val emailFieldValidationResult: FieldResult? = activity.emailField.validate()
                val noteValidationResult: FieldResult? = activity.noteField.validate()
                if (
                    emailFieldValidationResult != null &&
                    emailFieldValidationResult.isValid &&
                    noteValidationResult != null &&
                    noteValidationResult.isValid
                ) {
                    // With null step data, nothing is stored, the flow does not advance and no
                    // event is tracked.
                    activity.stepData?.also { activityStepData ->
                        activity.emailField.getText()?.let { text ->
                            activityStepData.map.put(
                                "receiverEmail",
                                text.trim { it <= ' ' }
                            )
                        }
                        activity.noteField.getText()?.let { text ->
                            activityStepData.map.put(
                                "message",
                                text.trim { it <= ' ' }
                            )
                        }
                        // Called only after both puts, so the next step receives the stored
                        // receiver email and message.
                        activity.goToNextStepOrFinish(activityStepData)

                        // Track that the receiver details were entered
                        (AnalyticsHolder.instance?.tracker as MixpanelTracker?)?.apply {
                            try {
                                val eventProperties2 = JSONObject()
                                eventProperties2.put("platform", "Android")
                                mixpanelAPI.track(
                                    "send_gift_receiver_details_entered",
                                    eventProperties2
                                )
                            } catch (e: JSONException) {
                                // A JSON failure is only printed; by this point the flow has
                                // already advanced.
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            1 -> {
                activity.finishAsSkipped()
            }
            else -> {
                // Reached for every action code other than 0 and 1.
                activity.finishAsCancelled()
            }
        }
    }
}
