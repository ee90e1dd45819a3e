/*
 * Handles clicks on the KYC prompt. Type 0 starts the user-verification flow with the view's
 * source. Any other type tracks a skip, stores the time of the dismissal under a key for the user,
 * and closes the re-KYC dialog.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.action.OpenUserVerificationAction
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

class KycDialogClickListener(
    val kycView: KycVerificationView,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                val listener = kycView.listener
                val source = kycView.source
                val action = OpenUserVerificationAction()
                action.source = source
                val activity = listener.activity
                action.trigger(activity, UserVerificationCallback(activity))
                return
            }
            else -> {
                val analytics = AnalyticsHolder.instance
                if (analytics != null) {
                    // The tracker is cast to MixpanelTracker, and the event is sent only when both
                    // the holder and the tracker are non-null.
                    val tracker = analytics.tracker as MixpanelTracker?
                    if (tracker != null) {
                        try {
                            tracker.mixpanelAPI.track("resubmit click skip", JSONObject())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Date().time gives milliseconds since the epoch, which are stored below as a
                // decimal string.
                val date = Date()
                // Without a profile or a socket number the key suffix stays empty, so all such
                // users share one stored timestamp.
                var str = ""
                val userProfile = ServiceLocator.get().userProfile
                if (userProfile != null) {
                    val socketNumber = userProfile.socketNumber
                    if (socketNumber != null) {
                        str = socketNumber
                    }
                }
                // Remembers per user when the re-submit popup was last dismissed
                AppSessionManager.putString(
                    "WazirX_ReSubmit_Kyc_Popup_Shown_At_" + str,
                    date.time.toString()
                )
                // The safe call means nothing is dismissed when the activity holds no re-KYC
                // dialog.
                kycView.listener.activity.reKycDialog?.dismiss()
                return
            }
        }
    }
}
