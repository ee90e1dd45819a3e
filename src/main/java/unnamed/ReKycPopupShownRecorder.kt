package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import java.util.Date

/**
 * Closing the home screen's re-KYC popup records when it was shown (per account), so the home
 * screen offers it again only on a later day.
 */
class ReKycPopupShownRecorder : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AppStorageHelper.setRekycPopupShownAt(Date())
    }
}
