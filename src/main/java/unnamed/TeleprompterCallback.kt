package unnamed

import android.net.Uri
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.OpenVideoTeleprompterResponse
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationStepsActivity

/** The recorded consent video comes back to the steps screen as the file it uploads (its documentUri). */
class TeleprompterCallback(private val activity: AddressVerificationStepsActivity) : BaseAction.ActionCompletionEvent {
    override fun onActionCompletion(data: BaseActionResponse?) {
        val path = (data as? OpenVideoTeleprompterResponse)?.urlpath ?: return
        activity.documentUri = Uri.parse(path)
    }
}
