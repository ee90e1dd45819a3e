/*
 * Sends each log call to as many as four sinks, and each sink is checked on its own. Logcat gets
 * levels at or below consoleLevel, and a message sink gets levels at or below messageLevel.
 * Registered listeners get every call, and a remote logger is launched on the main dispatcher. The
 * levels, the filter and the remote logger can be changed at any time, and log, warn and
 * logWithThrowable all end in the same path.
 */
package unnamed

import kotlinx.coroutines.Dispatchers

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.CopyOnWriteArraySet

public object OneSignalLog {
    private const val TAG: String = "OneSignal"

    @Volatile
    public var logFilter: (LogLevel) -> Boolean = { false }

    @Volatile
    public var remoteLogger: RemoteLogger? = null

    private val logScope = CoroutineScopeFactory.create(ParentJobFactory.create() + Dispatchers.Main)

    public val listeners = CopyOnWriteArraySet<OSMobileLogListener>()

    public var consoleLevel: LogLevel = LogLevel.WARN

    public var messageLevel: LogLevel = LogLevel.NONE

    public var pendingSink: ServiceLocator? = null

    public fun log(
        level: LogLevel,
        message: String,
    ) = logWithThrowable(level, message, null)

    public fun logWithThrowable(
        level: LogLevel,
        message: String,
        throwable: Throwable?,
    ) {
        // The thread name prefix reaches every sink, the remote logger included.
        val messageString = "[${Thread.currentThread().name}] $message"
        if (level <= consoleLevel) {
            when (level) {
                LogLevel.VERBOSE -> Log.v(TAG, messageString, throwable)
                LogLevel.DEBUG -> Log.d(TAG, messageString, throwable)
                LogLevel.INFO -> Log.i(TAG, messageString, throwable)
                LogLevel.WARN -> Log.w(TAG, messageString, throwable)
                LogLevel.ERROR,
                LogLevel.FATAL,
                -> Log.e(TAG, messageString, throwable)
                else -> {}
            }
        }

        if (level <= messageLevel) {
            // A failure while the message is built or dispatched is logged to Logcat instead of
            // being thrown to the caller.
            try {
                var fullMessage = kotlin.text.c.c("$messageString\n")
                if (throwable != null) {
                    fullMessage += throwable.message
                    val writer = StringWriter()
                    throwable.printStackTrace(PrintWriter(writer))
                    fullMessage += writer
                }
                val logMessage = LogMessage(level, fullMessage, null)
                LogMessageSink.dispatch(
                    SinkTask(logMessage, null),
                )
            } catch (exception: Throwable) {
                Log.e(TAG, "Error showing logging message.", exception)
            }
        }

        // Listeners are notified when at least one is registered; the remote logger below is gated
        // on its own.
        if (listeners.isNotEmpty()) {
            val details = if (throwable != null) "$messageString\n${Log.getStackTraceString(throwable)}" else messageString
            listeners.forEach { it.onLog(OSMobileLogEntry(level, details)) }
        }

        val logger = remoteLogger
        // NONE is never sent to the remote logger, and emit runs later in logScope, so the caller
        // does not wait for it.
        if (logger != null && level != LogLevel.NONE && logFilter(level)) {
            logScope.launch { logger.emit(level, messageString, throwable) }
        }
    }

    public fun warn(message: String) = logWithThrowable(LogLevel.WARN, message, null)
}
