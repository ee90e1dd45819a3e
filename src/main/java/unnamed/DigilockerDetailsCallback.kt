package unnamed

import android.content.Intent
import com.taldaria.wazirx.views.kyc.digilocker.DigilockerUserDetailsActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import java.util.ArrayList
import java.util.HashMap

/**
 * The user's details fetched from the document locker: the step's tracker stops and the details screen opens with the fields (type, title, value, key, url) as its user_info.
 */
class DigilockerDetailsCallback(@JvmField val target: com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val activity = target
        val userInfo = arg as UserDetails
        activity.hideProgressView()
        // The verification-complete event is tracked before the details screen is launched. A
        // missing step or event skips this.
        val stepModel = activity.currentStep
        stepModel?.properties?.onCompleteAnalytics?.let { analytics ->
            analytics.track()
        }
        val intent = Intent(activity, DigilockerUserDetailsActivity::class.java)
        val payloadMap = HashMap<String, Any?>()
        val userFields = ArrayList<Any?>()
        // Field order follows userInfo.fields. "type" is always present, and title, value,
        // key and url only when non-null.
        for (extraField in userInfo.fields) {
            val field = HashMap<String, Any?>()
            field["type"] = extraField.type.value
            extraField.title?.let { field["title"] = it }
            extraField.value?.let { field["value"] = it }
            extraField.key?.let { field["key"] = it }
            extraField.imageUrl?.let { field["url"] = it }
            userFields.add(field)
        }
        payloadMap["items"] = userFields
        intent.putExtra("user_info", GsonUtils.toJson(payloadMap))
        activity.resultLauncher.launch(intent)
        return Unit
    }
}
