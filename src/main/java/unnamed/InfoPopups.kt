@file:JvmName("InfoPopups")

package unnamed

import android.content.DialogInterface
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.OpenReKycAction
import java.text.SimpleDateFormat
import java.util.Locale

// The info popups the action handlers and the home screen show (one dialog, one or two buttons).

/** A popup with [title], [message] and one or two buttons; [onDismiss] runs however it closes. */
fun BaseActivity.showInfoPopup(
    title: String,
    message: String?,
    buttonTitle: String,
    buttonAction: BaseAction<out BaseActionResponse>?,
    onDismiss: DialogInterface.OnDismissListener?
) {
    val builder = AppDialogBuilder(this, ServiceLocator.getInstance().themeResId)
        .title(title)
        .onDismissListener(onDismiss)
    if (message != null) builder.message(message)
    builder.addButton(buttonTitle, AppDialog.DialogButtonStyle.POSITIVE, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
        dialog.dismiss()
        buttonAction?.trigger(this, null)
    }
    if (buttonAction != null) {
        builder.addButton(getString(R.string.cancel), AppDialog.DialogButtonStyle.CANCEL, AppDialog.DialogGravity.JUSTIFIED) { dialog, _ ->
            dialog.dismiss()
        }
    }
    builder.createDialog().show()
}

/** Asks the user to redo the KYC ([source] is passed on to the re-KYC screen). */
fun BaseActivity.showReKycPopup(source: String?, onDismiss: DialogInterface.OnDismissListener?) {
    val action = OpenReKycAction().apply { this.source = source }
    showInfoPopup(getString(R.string.rekyc_popup_title), getString(R.string.rekyc_popup_subtitle, gracePeriodEnd()), getString(R.string.rekyc), action, onDismiss)
}

/** Asks the user to submit the KYC documents again. */
fun BaseActivity.showResubmitKycPopup(source: String?, onDismiss: DialogInterface.OnDismissListener?) {
    val action = OpenReKycAction().apply { this.source = source }
    showInfoPopup(getString(R.string.resubmit_kyc_popup_title), getString(R.string.resubmit_kyc_popup_message, gracePeriodEnd()), getString(R.string.resubmit), action, onDismiss)
}

/** The end of the user's re-KYC grace period, as the messages name it ("" when there is none). */
private fun gracePeriodEnd(): String =
    ServiceLocator.getInstance().userProfile?.getRekycGracePeriodEndDate()?.let { SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(it) } ?: ""

/** Tells the user the terms of service changed (the static config's popup); its action opens them. */
fun BaseActivity.showTermsUpdatedPopup(onDismiss: DialogInterface.OnDismissListener?) {
    val popup = ServiceLocator.getInstance().staticConfig.termsOfServiceInfo?.popupInfo
    showInfoPopup(popup?.title ?: getString(R.string.terms), popup?.message, popup?.mainActionTitle ?: getString(R.string.got_it), popup?.linkAction, onDismiss)
}

/** Shows the TDS that applies to the order ([tdsRate] in percent); [callback] hears the dismissal. */
fun BaseActivity.showTdsDialog(tdsRate: String, callback: TdsDialogCallback?) {
    showInfoPopup(getString(R.string.tds_dialog_title), getString(R.string.tds_dialog_message, tdsRate), getString(R.string.okay), null) {
        callback?.dialogDismissed()
    }
}
