package unnamed

import android.content.DialogInterface
import java.util.Date

/**
 * Closing the home screen's resubmit-KYC popup records when it was shown (per account, as the
 * popup's skip does), so the home screen offers it again only on a later day.
 */
class ResubmitKycPopupShownRecorder : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val socketNumber = ServiceLocator.get().userProfile?.socketNumber ?: ""
        AppPreferenceStore.putString("WazirX_ReSubmit_Kyc_Popup_Shown_At_$socketNumber", Date().time.toString())
    }
}
