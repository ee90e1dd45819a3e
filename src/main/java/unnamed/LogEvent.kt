/*
 * Pairs a log level with its message text, and toString prints both after a fixed label.
 */
package unnamed

data class LogEvent(
    val level: LogLevel,
    val entry: String
) {
    override fun toString(): String {
        return "OneSignalLogEvent(level=" + level + ", entry=" + entry + ")"
    }
}
