package unnamed

import com.taldaria.wazirx.models.action.BaseActionHandler
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity

/**
 * Closing the "microphone access needed" dialog of the KYC level 2 landing: the level cannot go on without
 * the microphone, so the landing closes (the dialog's own button opens the app settings).
 */
class MicrophoneAccessErrorAction(private val activity: KycLevel2LandingActivity) : BaseActionHandler.DialogCloseListener {
    override fun onDialogDismiss() {
        activity.finish()
    }
}
