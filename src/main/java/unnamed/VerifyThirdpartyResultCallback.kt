package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity

/**
 * Results of the third-party verification step's launchers. kind 0: the confirmed user details
 * ("data", a map of field key to value) join the step result and the flow moves on; kind 1: the
 * DigiLocker page's return loads the documents for its reference id.
 */
class VerifyThirdpartyResultCallback(private val activity: VerifyThirdpartyUserActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 1) {
            VerifyThirdpartyUserActivity.handleDigilockerResult(activity, result)
            return
        }
        if (result.resultCode != Activity.RESULT_OK) return
        @Suppress("DEPRECATION")
        val fields = result.data?.getSerializableExtra("data") as? HashMap<*, *> ?: return
        if (activity.stepResult == null) activity.stepResult = KycStepResult()
        @Suppress("UNCHECKED_CAST")
        (activity.stepResult?.secondary as HashMap<Any?, Any?>?)?.putAll(fields)
        activity.advanceWithResult(activity.stepResult)
    }
}
