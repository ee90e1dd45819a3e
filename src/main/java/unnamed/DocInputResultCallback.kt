package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity

/**
 * Result of a screen the input-validation step started: an OK result is handed on to this step's
 * own caller and the step closes, so the chain of KYC steps closes back to its starter (as
 * BaseKycStepActivity does for the next step). Any other result leaves the step open.
 */
class DocInputResultCallback(private val activity: DocInputValidationActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        activity.setResult(Activity.RESULT_OK, result.data)
        activity.finish()
    }
}
