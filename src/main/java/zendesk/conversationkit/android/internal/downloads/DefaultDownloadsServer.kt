/*
 * Enqueues downloads through a DownloadManagerProxy and turns each one's completion or timeout
 * cancellation into a single DownloadResult carrying the caller's metadata. requestFileDownload
 * records the download in a map keyed by id and schedules a start-timeout check. Completion ids
 * and cancelled ids merge into one flow, which claims the entry, queries the download row and
 * looks up the saved file through ExternalFilesStorage. The map is only touched under
 * requestsLock.
 */
package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.database.Cursor
import android.net.Uri
import java.io.File
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads the title column, which DownloadManagerRequestFactory sets to the requested file name.
 */
internal fun Cursor.getFilePath(): String = getString(getColumnIndex(DownloadManager.COLUMN_TITLE))

// Function to read the status code of a query
internal fun Cursor.getStatus(): Int = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))

// Extension function to read the status code of the first row, or null if the cursor is empty
internal fun Cursor.readDownloadStatus(): Int? {
    return when {
        !moveToFirst() -> null
        else -> getStatus()
    }
}

internal class DefaultDownloadsServer<RequestMetadata : Any>(
    private val downloadManagerProxy: DownloadManagerProxy,
    downloadsCompletionsProvider: DownloadsCompletionsProvider,
    private val coroutineScope: CoroutineScope,
    private val externalFilesStorage: ExternalFilesStorage
) : DownloadsServer<RequestMetadata> {

    private val requestsLock: Mutex = Mutex()
    /**
     * Holds each enqueued download until one completion or cancellation event claims it; the entry
     * is removed when its result is produced.
     */
    private val performedRequests: MutableMap<Long, PerformedRequest<RequestMetadata>> = mutableMapOf()
    private val cancelledRequests: MutableSharedFlow<Long> = MutableSharedFlow()

    // Completed and cancelled download ids are turned into results of the requests made through this server.
    override val downloadResults: SharedFlow<DownloadResult<RequestMetadata>> =
        merge(downloadsCompletionsProvider.downloadsCompletions, cancelledRequests)
            .mapNotNull { downloadId ->
                val request = requestsLock.withLock { performedRequests[downloadId] }

                return@mapNotNull if (request == null) {
                    // Downloads that are unknown or were already handled are skipped.
                    null
                } else {
                    // Removing the entry before resolving the outcome means a second event for the
                    // same id finds nothing and yields no result, such as a completion arriving
                    // after a timeout cancellation.
                    requestsLock.withLock { performedRequests.remove(downloadId) }

                    val outcome = downloadManagerProxy.queryDownloadId(downloadId).use { downloadStatus ->
                        // A null cursor means the download no longer exists, as with no row.
                        downloadStatus?.getResult(request.request.storageDestination)
                            ?: DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOAD_TIMEOUT)
                    }

                    DownloadResult(request.metadata, outcome)
                }
            }
            .shareIn(coroutineScope, SharingStarted.Lazily)

    override suspend fun findFileInExternalStorage(storageDestination: StorageDestination, fileName: String): File? {
        return externalFilesStorage.findFile(storageDestination, fileName)
    }

    override suspend fun requestFileDownload(
        metadata: RequestMetadata,
        request: DownloadRequest,
        downloadStartTimeout: Duration
    ) {
        val downloadId = requestsLock.withLock {
            // Enqueueing inside the lock registers the id before the results flow, which takes the
            // same lock, can look it up, so a download that finishes at once is not skipped.
            val downloadId = downloadManagerProxy.downloadFile(request)

            performedRequests[downloadId] = PerformedRequest(metadata, request)

            return@withLock downloadId
        }

        coroutineScope.launch {
            cancelIfNotStarted(downloadId, downloadStartTimeout)
        }
    }

    private suspend fun cancelIfNotStarted(downloadId: Long, timeout: Duration) {
        delay(timeout)

        val status = downloadManagerProxy.queryDownloadId(downloadId).use {
            it?.readDownloadStatus()
        }
        if (status == null) {
            // No download with this id - return without emitting anything.
            return
        }
        // Pending, paused and failed downloads fall through here. Once such a download is removed,
        // the later query finds no row. For example, a download still pending after the timeout is
        // reported as Failure with DOWNLOAD_TIMEOUT.
        if (status in setOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_RUNNING)) {
            // Downloads that already completed or are running are left alone.
            return
        }

        // Everything else is removed and reported as cancelled.
        downloadManagerProxy.remove(downloadId)
        cancelledRequests.emit(downloadId)
    }

    /**
     * An empty cursor maps to DOWNLOAD_TIMEOUT, and any status other than successful maps to
     * DOWNLOAD_FAILED. A successful download becomes Success only if the saved file is found in
     * the destination.
     */
    private suspend fun Cursor.getResult(destination: StorageDestination): DownloadResult.Outcome {
        if (!moveToFirst()) {
            return DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOAD_TIMEOUT)
        }

        if (getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
            return DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOAD_FAILED)
        }

        // The name comes from the last segment of the local URI, for example report-1.pdf, which
        // gives the stored name even if it differs from the title; the title is used only when the
        // URI is null.
        val savedName = getString(getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            ?.let { Uri.parse(it).lastPathSegment } ?: getFilePath()
        val file = externalFilesStorage.findFile(destination, savedName)

        return if (file == null) {
            DownloadResult.Outcome.Failure(DownloadResult.Outcome.Failure.Reason.DOWNLOADED_FILE_NOT_FOUND)
        } else {
            DownloadResult.Outcome.Success(file)
        }
    }
}
