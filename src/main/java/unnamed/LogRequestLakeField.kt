/*
 * Log record of a message, optional LogData pairs and trace; the extra constructor casts a
 * MutableCrashList to List.
 */
package unnamed

@Serializable2
data class LogRequestLakeField(
    val message: String,
    val logData: List<LogData>? = null,
    val trace: String? = null
) {
    constructor(message: String, logData: MutableCrashList<LogData>?, trace: String?) : this(
        message,
        logData as List<LogData>?,
        trace
    )
}
