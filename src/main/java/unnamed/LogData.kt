package unnamed

/**
 * Key-value pair attached to a log entry; both parts are required.
 */
data class LogData(
    val key: String,
    val value: String,
)
