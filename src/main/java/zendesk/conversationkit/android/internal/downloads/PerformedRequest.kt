/*
 * Pairs a download request that has been submitted with the caller's metadata for it.
 */
package zendesk.conversationkit.android.internal.downloads

internal data class PerformedRequest<Metadata>(
    val metadata: Metadata,
    val request: DownloadRequest,
)
