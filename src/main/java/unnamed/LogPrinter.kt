package unnamed

import android.util.Log

/**
 * Static log calls of the SDK code: each goes to [LogDispatcher], the SDK logger (levels 1
 * error, 2 warn, 3 info, 4 debug, 5 verbose).
 */
object LogPrinter {

    /** Logs through the default logger; [tag] may be null, then the logger's tag is used. */
    @JvmStatic
    fun print(level: Int, throwable: Throwable?, tag: Function0<Any?>?, message: Function0<Any?>) {
        LogDispatcher.logToListeners(level, throwable, tag, message)
    }

    /** Logs on [logger], with the arguments not selected by [mask] left at their defaults. */
    @JvmStatic
    fun log(logger: LogDispatcher, level: Int, throwable: Throwable?, tag: Function0<Any?>?, message: Function0<Any?>, mask: Int) {
        LogDispatcher.log(logger, level, throwable, tag, message, mask)
    }

    /** Logs an error through the default logger. */
    @JvmStatic
    fun printError(throwable: Throwable?, message: Function0<Any?>) {
        LogDispatcher.logError(throwable, message, 0)
    }

    /** Writes one formatted line to logcat at the priority of [level]. */
    @JvmStatic
    fun print(level: Int, tag: String, message: String, throwable: Throwable?) {
        val priority = when (level) {
            1 -> Log.ERROR
            2 -> Log.WARN
            3 -> Log.INFO
            4 -> Log.DEBUG
            else -> Log.VERBOSE
        }
        Log.println(priority, tag, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
    }

    /** Fills the format's placeholders with [args]; a format that does not take them stays as given. */
    @JvmStatic
    fun formatMessage(format: String, args: List<*>): String {
        if (args.isEmpty()) return format
        return try {
            String.format(format, *args.toTypedArray())
        } catch (e: java.util.IllegalFormatException) {
            format
        }
    }
}
