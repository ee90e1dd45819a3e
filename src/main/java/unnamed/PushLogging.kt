/*
 * Filters and writes the push SDK's log lines. logLevel sets the threshold, and log passes no
 * throwable to logWithThrowable, which maps the level to a logcat priority and appends the stack
 * trace when one is given.
 */
package unnamed

import android.util.Log

/** The push SDK's log: messages at or above [logLevel] go to logcat under the "PushSdk" tag. */
object PushLogging {
    private const val TAG = "PushSdk"

    @JvmStatic
    var logLevel: LogLevel = LogLevel.WARN

    @JvmStatic
    fun log(level: LogLevel, message: String) = logWithThrowable(level, message, null)

    @JvmStatic
    fun logWithThrowable(level: LogLevel, message: String, throwable: Throwable?) {
        // A line is written only when its level's ordinal is not above logLevel's, and NONE is
        // never written.
        if (level == LogLevel.NONE || level.ordinal > logLevel.ordinal) return
        val priority = when (level) {
            LogLevel.FATAL -> Log.ASSERT
            LogLevel.ERROR -> Log.ERROR
            LogLevel.WARN -> Log.WARN
            LogLevel.INFO -> Log.INFO
            LogLevel.DEBUG -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, TAG, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
