package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity

/**
 * Buttons of a session details sheet: [mode] 0 closes the sheet, 1 asks to confirm logging that
 * session out (the confirmation goes on in DeviceSessionDetailDialog.onDialogDismissed).
 */
class PopupConfirmListener(private val sheet: DeviceSessionDetailDialog, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = v?.context as? ActiveSessionsActivity ?: return
        when (mode) {
            0 -> activity.sessionDialog?.dismiss()
            else -> activity.showConfirmationDialog(
                activity.getString(R.string.are_you_sure_title),
                activity.getString(R.string.log_out_session),
                activity.getString(R.string.logout),
                activity.getString(R.string.cancel),
                DialogConfirmClickListener(sheet, 8),
                DismissDialogListener(7)
            )
        }
    }
}
