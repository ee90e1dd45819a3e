package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.database.Cursor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Default implementation of [DownloadManagerProxy] that interacts with the Android
 * [DownloadManager] to perform various file download operations.
 *
 * This class encapsulates the logic to start a download, query the status of an ongoing download,
 * and remove a download from the system.
 *
 * @property downloadManager The [DownloadManager] instance used to manage and initiate file downloads.
 * @property ioDispatcher The [CoroutineDispatcher] used to run download tasks on a background thread.
 * @property requestFactory The [DownloadManagerRequestFactory] used to convert [DownloadRequest]
 * into [DownloadManager.Request] for initiating downloads.
 */
internal class DefaultDownloadManagerProxy(
    private val downloadManager: DownloadManager,
    private val requestFactory: DownloadManagerRequestFactory,
    private val ioDispatcher: CoroutineDispatcher,
) : DownloadManagerProxy {

    /**
     * Enqueues a download request with the system's [DownloadManager]. See
     * [DownloadManager.enqueue] for more detail.
     *
     * This method initiates a file download using the provided [DownloadRequest],
     * which includes the file's URL, destination, and other configuration details.
     *
     * @param request A [DownloadRequest] that contains information about the file to be downloaded,
     * including the URL, destination, MIME type, and additional headers.
     *
     * @return A unique download ID ([Long]) that can be used to track the download progress
     * and query its status.
     */
    override suspend fun downloadFile(request: DownloadRequest): Long {
        // Building the request and enqueuing it both run on ioDispatcher, so the system download
        // provider is never called on the caller's thread.
        return withContext(ioDispatcher) {
            val downloadRequest = requestFactory.create(request)
            downloadManager.enqueue(downloadRequest)
        }
    }

    /**
     * Queries the status of a download request specified by the provided [downloadId]. See
     * [DownloadManager.query] for more detail.
     *
     * This method allows you to check the details of an existing download, such as its progress,
     * current status (e.g., running, successful, or failed), and file information.
     *
     * @param downloadId The unique identifier of the download request whose status is being queried.
     * This ID is obtained when the download is enqueued.
     *
     * @return A [Cursor] representing the result of the query. You can iterate through it to extract
     * detailed information about the download using methods like [Cursor.getColumnIndex].
     * The cursor provides details such as the download progress, file size, and status.
     */
    override suspend fun queryDownloadId(downloadId: Long): Cursor {
        // The caller owns the returned cursor and must close it after reading.
        return withContext(ioDispatcher) {
            // Filtering by one id gives a cursor with at most one row, which is the row
            // readDownloadStatus reads.
            val query = DownloadManager.Query().setFilterById(downloadId)
            downloadManager.query(query)
        }
    }

    /**
     * Removes a download request from the system's [DownloadManager] based on the provided
     * [downloadId]. See [DownloadManager.remove] for more details.
     *
     * @param downloadId The unique identifier of the download request to be removed.
     */
    override suspend fun remove(downloadId: Long) {
        withContext(ioDispatcher) {
            // The count of removed rows is discarded. Removing an id that is unknown or already
            // removed has no effect here.
            downloadManager.remove(downloadId)
        }
    }
}
