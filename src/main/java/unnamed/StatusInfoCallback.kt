package unnamed

import com.taldaria.wazirx.models.StatusInfo

/** Hears a StatusInfoView: its action was tapped, or the status was closed. */
interface StatusInfoCallback {
    fun actionClicked(statusInfo: StatusInfo)

    fun closeClicked()
}
