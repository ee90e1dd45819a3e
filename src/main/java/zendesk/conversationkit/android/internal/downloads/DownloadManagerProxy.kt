package zendesk.conversationkit.android.internal.downloads

import android.database.Cursor

/**
 * Interface defining operations for downloading files.
 */
internal interface DownloadManagerProxy {

    /**
     * Downloads a file based on the given request.
     *
     * @param request The request to download a file.
     * @return The ID of the download.
     */
    suspend fun downloadFile(request: DownloadRequest): Long

    /**
     * Queries the details of a download by its ID.
     *
     * @param downloadId The ID of the download to query.
     * @return The cursor with the download's details or `null` if no download exists.
     */
    suspend fun queryDownloadId(downloadId: Long): Cursor?

    /**
     * Removes a download by its ID.
     *
     * @param downloadId The download ID to remove.
     */
    suspend fun remove(downloadId: Long)
}
