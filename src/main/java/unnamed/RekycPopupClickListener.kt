/*
 * Handles both buttons of the re-KYC popup, chosen by switchId. Case 0 starts the native KYC flow
 * in its re-KYC workflow. Any other id records a skip: it sends an analytics event, saves when the
 * popup was dismissed for the current user, and closes the dialog.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.KycWorkflow
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenNativeKycAction
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

internal class RekycPopupClickListener(private val rekycPopupView: RekycPopupView, private val switchId : Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (switchId) {
            // Proceed with re-KYC
            0 ->{
                // The action is tagged with the popup's source and triggered on the listener's
                // activity. A ReKycCompletionListener bound to that same activity receives the
                // result.
                val source = rekycPopupView.source
                val action: BaseAction<BaseActionResponse> = OpenNativeKycAction(null, null, KycWorkflow.REKYC, null)
                action.setSource(source)
                val listener = rekycPopupView.listener
                val activity = listener.activity
                action.trigger(activity, ReKycCompletionListener(activity))
            }
            // Skip: track it and remember when the popup was dismissed
            else ->
            {
                // Tracking is skipped when there is no holder or the tracker is null. A
                // JSONException from track is printed and does not stop the rest of the skip.
                AnalyticsHolder.instance?.let { holder ->
                    (holder.tracker as MixpanelTracker?)?.let {
                        try {
                            it.mixpanelAPI.track("rekyc click skip", JSONObject())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
                // The key ends with the user's socket number, or nothing when there is no profile,
                // so all profile-less sessions share one key. The value is the current epoch time
                // in milliseconds, as text.
                val socketNumber = ServiceLocator.get().userProfile?.socketNumber ?: ""
                AppPreferenceStore.putString("WazirX_Rekyc_Popup_Shown_At_" + socketNumber, Date().time.toString())
                // The dialog is dismissed only if the activity still holds one.
                rekycPopupView.listener.activity.reKycDialog?.dismiss()
            }
        }
    }
}
