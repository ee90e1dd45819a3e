/*
 * A tap builds a new bottom-sheet dialog around DeviceSessionDetailDialog and keeps it in the
 * sessions view's sessionDialog, where the next tap finds it.
 */
package unnamed

import android.view.View
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo

/** A row of the active-sessions list: opens the session's details as a bottom sheet (one at a time). */
class DeviceSessionClickListener(
    private val holder: BaseSectionBinder,
    private val info: DeviceSessionInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        val listener = holder.sessionsView
        // Without an attached sessions view the tap does nothing.
        if (listener != null) {
            val activity = listener
            val currentDialog = activity.sessionDialog
            if (currentDialog != null && currentDialog.isShowing) {
                currentDialog.dismiss()
            }
            val content = DeviceSessionDetailDialog(activity, info, activity)
            val builder = AppDialogBuilder(activity, ServiceLocator.getInstance().alertThemeId)
            val params = builder.params as DialogParams
            params.type = DialogType.BOTTOM_SHEET
            builder.setContent(content)
            // 0 replaces the DialogParams default of -1.
            params.contentPadding = 0
            val dialog = builder.build()
            // Kept on the activity so a later tap can dismiss it before opening another.
            activity.sessionDialog = dialog
            dialog.show()
        }
    }
}
