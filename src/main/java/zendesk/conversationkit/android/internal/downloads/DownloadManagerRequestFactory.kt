/*
 * Builds a DownloadManager.Request from a DownloadRequest, setting its URL, allowed networks,
 * notification visibility and title. It places the file under the mapped directory in app-specific
 * or public external storage, with an optional MIME type and headers.
 */
package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

internal class DownloadManagerRequestFactory(
    private val context: Context,
) {
    /**
     * The title is the requested file name, which DefaultDownloadsServer reads back when the local
     * URI is missing.
     */
    fun create(request: DownloadRequest): DownloadManager.Request =
        DownloadManager.Request(Uri.parse(request.url))
            .setAllowedNetworkTypes(request.networkTypes)
            .setNotificationVisibility(request.notificationVisibility)
            .setTitle(request.fileName)
            .apply {
                val destinationDirType = request.storageDestination.directoryType.toAndroidDirectory()
                when(request.storageDestination.storage) {
                    Storage.APPLICATION_EXTERNAL_STORAGE -> setDestinationInExternalFilesDir(context, destinationDirType, request.fileName)
                    Storage.PUBLIC_EXTERNAL_STORAGE -> setDestinationInExternalPublicDir(destinationDirType, request.fileName)
                }
                request.mimeType?.let {
                    setMimeType(it)
                }
                for ((key, value) in request.headers) {
                    addRequestHeader(key, value)
                }
            }
}
