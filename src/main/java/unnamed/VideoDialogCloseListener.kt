package unnamed

import com.taldaria.wazirx.views.settings.DigilockerWebViewActivity

/**
 * Listener of a video shown in a dialog over a web page ([kind] 19: the consent video of the
 * DigiLocker page). Its close button reads [value], the host activity, and dismisses the host's
 * dialog.
 */
class VideoDialogCloseListener(@JvmField val value: Any, @JvmField val kind: Int) : VideoPlayerListener {
    override fun onCloseClicked() {
        (value as DigilockerWebViewActivity).dialog?.dismiss()
    }
}
