/*
 * After the pop-up closes, asks the owning message view's controller to dismiss and logs the call,
 * unless dismissing is true. A null flag counts as not dismissing.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow

class PopupDismissWindow(view: View?, width: Int, height: Int, focusable: Boolean, val listener: DismissListener) : PopupWindow(view, width, height, focusable) {
    var dismissing: Boolean? = null

    override fun dismiss() {
        super.dismiss();
        val popupListener = listener as MessageView.PopupListener
        if (dismissing != true) {
            OneSignalLog.logMessageWithError(LogLevel.DEBUG, "PopupWindowListener.onDismiss called by the system.", null)
            popupListener.outer.controller?.dismiss()
        }
    }
}
