/*
 * Handles taps on the re-KYC check screen by integer code. Code 0 closes the screen and code 1
 * opens customer support. Codes 2 and 3 store whether the user says the shown details are correct,
 * then refresh the selection UI. Any other code logs a proceed event and moves on to the journey
 * screen. The choice that codes 2 and 3 store in activity.selection is what the proceed path later
 * reads for both the event and the intent extra.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycCheckActivity
import com.taldaria.wazirx.views.kyc.re_kyc.ReKycJourneyActivity
import org.json.JSONException
import org.json.JSONObject

class ReKycClickListener(val activity: ReKycCheckActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                OpenCustomerSupportAction(null, null).trigger(activity, null)
            }

            2 -> {
                activity.selection = true
                activity.updateSelectionUi()
            }

            3 -> {
                activity.selection = false
                activity.updateSelectionUi()
            }

            else -> {
                // Maps the stored choice to the event value; a null choice gives an empty string,
                // which the check below leaves out of the event.
                val option = when (activity.selection) {
                    true -> "correct"
                    false -> "incorrect"
                    else -> ""
                }

                // Any value of submitEnabled other than true, null included, counts as user
                // confirmation.
                val flow = when (activity.submitEnabled) {
                    true -> "force update"
                    else -> "user confirmation"
                }

                val profile: UserProfile? = ServiceLocator.getInstance().userProfile
                // Users eligible to resubmit get the "resubmit" event and everyone else gets the
                // "rekyc" event; both branches build the same properties and differ only in the
                // event name.
                if (profile != null && profile.userEligibleForResubmitKyc) {
                    val tracker = AnalyticsHolder.instance?.mixpanelTracker
                    if (tracker != null) {
                        try {
                            val properties = JSONObject()
                            if (!option.isNullOrEmpty()) {
                                properties.put("option", option)
                            }
                            if (!flow.isNullOrEmpty()) {
                                properties.put("flow", flow)
                            }
                            tracker.mixpanelAPI.track("resubmit - clicked proceed", properties)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    val tracker = AnalyticsHolder.instance?.mixpanelTracker
                    if (tracker != null) {
                        try {
                            val properties = JSONObject()
                            if (!option.isNullOrEmpty()) {
                                properties.put("option", option)
                            }
                            if (!flow.isNullOrEmpty()) {
                                properties.put("flow", flow)
                            }
                            tracker.mixpanelAPI.track("rekyc - clicked proceed", properties)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                val intent = Intent(activity, ReKycJourneyActivity::class.java)
                intent.putExtra("kyc_details_correct", activity.selection)
                activity.startActivity(intent)
                // Finishing after the start removes the check screen from the back stack, so
                // pressing back does not return to it.
                activity.finish()
            }
        }
    }
}
