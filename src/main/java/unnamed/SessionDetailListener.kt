package unnamed

import com.taldaria.wazirx.views.settings.activeDevices.sessionDetail.SessionDetailElementView

/** Told when a row of the device session details is tapped. */
interface SessionDetailListener {
    /** Copies the row's value to the clipboard. */
    fun copyValueToClipboard(sessionDetailView: SessionDetailElementView)
}
