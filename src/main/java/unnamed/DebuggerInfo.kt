/*
 * Data class carrying one LoadState and nine read-only string fields, with generated equality and
 * copy.
 */
package unnamed

data class DebuggerInfo(
    val subject: String,
    val debuggerStatus: LoadState,
    val logLevel: String,
    val startTime: String,
    val endTime: String,
    val workspaceId: String,
    val environment: String,
    val deviceId: String,
    val uniqueId: String,
    val timeZone: String
)
