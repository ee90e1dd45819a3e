/*
 * Describes one download to start: the source URL, the target file name and location, notification
 * and network settings, and optional MIME type and headers.
 */
package zendesk.conversationkit.android.internal.downloads

internal data class DownloadRequest(
    val url: String,
    val fileName: String,
    @Downloads.RequestNotificationVisibility
    val notificationVisibility: Int,
    val storageDestination: StorageDestination,
    val mimeType: String? = null,
    val headers: Map<String, String> = emptyMap(),
    @Downloads.RequestNetworkType
    val networkTypes: Int = 3,
)
