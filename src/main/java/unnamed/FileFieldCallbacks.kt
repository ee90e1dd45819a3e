package unnamed

import android.net.Uri

/** Told a picked document (and, for a locked PDF, the password the user entered) for row index. */
interface FileFieldCallbacks {
    fun handleSelectedUri(fileUri: Uri, index: Int, password: String? = null)
}
