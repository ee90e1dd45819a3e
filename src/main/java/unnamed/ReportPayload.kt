/*
 * Report data: view count and details, plus optional metadata, identifiers and device.
 */
package unnamed

@zxa
data class ReportPayload(
    val viewsCount: Int,
    val viewsInfo: List<on6>,
    val meta: ReportSyncMeta? = null,
    val identifiers: BatchIdentifiers? = null,
    val device: on6? = null
)
