/*
 * Pairs the caller's metadata for a download with its outcome, so results can be matched to their
 * requests.
 */
package zendesk.conversationkit.android.internal.downloads

import java.io.File

internal data class DownloadResult<RequestMetadata>(
    val metadata: RequestMetadata,
    val outcome: Outcome,
) {
    /**
     * An outcome is either the downloaded file or a failure with one of three reasons.
     */
    sealed class Outcome {
        data class Success(val file: File) : Outcome()
        data class Failure(val reason: Reason) : Outcome() {
            enum class Reason {
                DOWNLOAD_TIMEOUT,
                DOWNLOAD_FAILED,
                DOWNLOADED_FILE_NOT_FOUND,
            }
        }
    }
}
