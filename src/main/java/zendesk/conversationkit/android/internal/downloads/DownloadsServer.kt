/*
 * Defines how downloads are started with caller-supplied metadata and how their results are
 * published on a shared flow, so many collectors can watch them. It also looks up files that
 * already exist in external storage.
 */
package zendesk.conversationkit.android.internal.downloads

import java.io.File
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.SharedFlow

internal interface DownloadsServer<RequestMetadata> {

    /**
     * See [DownloadResult] for information about possible outcomes.
     */
    val downloadResults: SharedFlow<DownloadResult<RequestMetadata>>

    /**
     * Nothing is returned; the outcome arrives later on downloadResults. The start timeout
     * defaults to one minute.
     */
    suspend fun requestFileDownload(
        metadata: RequestMetadata,
        request: DownloadRequest,
        downloadStartTimeout: Duration = DEFAULT_DOWNLOAD_START_TIMEOUT,
    )

    suspend fun findFileInExternalStorage(
        storageDestination: StorageDestination,
        fileName: String,
    ): File?

    companion object {
        private val DEFAULT_DOWNLOAD_START_TIMEOUT: Duration = 1.toDuration(DurationUnit.MINUTES)
    }
}
