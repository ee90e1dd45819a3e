package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.models.action.BaseActionHandler

/**
 * Waits for the user to come back from the screen-lock / biometric settings opened by the
 * app-lock popups ([setting] 0: the biometric lock popup, 1: the device lock popup). If the device
 * can now authenticate, the prompt is shown again; otherwise [uiCallback] gets a failure.
 */
class BiometricLockOwner(
    private val handler: BaseActionHandler<*, *>,
    val setting: Int,
    private val uiCallback: (Any?, Any?) -> Unit
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (BiometricPromptCompat.canAuthenticate(handler, true)) {
            BiometricPromptCompat.authenticate(handler, uiCallback)
        } else {
            uiCallback(false, null)
        }
    }
}
