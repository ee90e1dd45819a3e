package unnamed

import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet

/**
 * An SDK logger. Each message goes to the listeners (log adapters) registered on this logger;
 * the companion's helpers log through the process-wide default logger. Levels are 1 error,
 * 2 warn, 3 info, 4 debug, 5 verbose; messages are built only when a listener takes them.
 */
class LogDispatcher(@JvmField val tag: String) {

    /** A log adapter: says which levels it takes and writes the messages it is given. */
    interface Listener {
        fun isLoggable(level: Int): Boolean

        fun log(level: Int, tag: String, message: String, throwable: Throwable?)
    }

    @JvmField
    val listeners: MutableSet<Listener> = CopyOnWriteArraySet()

    /** The level subscription installed last; replaced as a whole by the backend. */
    @JvmField
    var currentSubscription: Any? = null

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Logs at [level]. [attributes] may supply extra log attributes (a list); when it gives any,
     * they follow the message.
     */
    fun log(level: Int, throwable: Throwable?, attributes: Function0<*>?, message: Function0<*>) {
        var text: String? = null
        for (listener in listeners) {
            if (!listener.isLoggable(level)) {
                continue
            }
            try {
                if (text == null) {
                    val extras = attributes?.invoke()
                    text = message.invoke().toString() +
                        if (extras is Collection<*> && extras.isNotEmpty()) " " + extras.joinToString() else ""
                }
                listener.log(level, tag, text, throwable)
            } catch (ignored: Throwable) {
                // A failing message or adapter never reaches the caller.
            }
        }
    }

    @JvmOverloads
    fun log(logLevel: Int = 3, throwable: Throwable? = null, message: () -> Any?) {
        log(logLevel, throwable, null, message)
    }

    @JvmOverloads
    fun print(logLevel: Int = 3, throwable: Throwable? = null, message: () -> Any?) {
        log(logLevel, throwable, null, message)
    }

    /** Writes to logcat the messages of levels 1..[maxLevel]. */
    class LogcatListener(@JvmField val maxLevel: Int) : Listener {
        override fun isLoggable(level: Int): Boolean = level in 1..maxLevel

        override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
            val priority = when (level) {
                1 -> Log.ERROR
                2 -> Log.WARN
                3 -> Log.INFO
                4 -> Log.DEBUG
                else -> Log.VERBOSE
            }
            Log.println(priority, tag, if (throwable == null) message else message + '\n' + Log.getStackTraceString(throwable))
        }
    }

    companion object {
        const val DEFAULT_TAG = "SDK"

        /** The logger the companion's helpers use. */
        @JvmField
        val DEFAULT = LogDispatcher(DEFAULT_TAG).apply { addListener(LogcatListener(2)) }

        /**
         * Fills in the arguments not selected by [mask] with their defaults, then logs: bit 1 sets
         * level 3 (info), bit 2 drops the throwable, bit 4 drops the attributes.
         */
        @JvmStatic
        fun log(logger: LogDispatcher, level: Int, throwable: Throwable?, attributes: Function0<*>?, message: Function0<*>, mask: Int) {
            logger.log(
                if (mask and 1 != 0) 3 else level,
                if (mask and 2 != 0) null else throwable,
                if (mask and 4 != 0) null else attributes,
                message,
            )
        }

        /** Logs through the default logger. */
        @JvmStatic
        fun logToListeners(level: Int, throwable: Throwable?, attributes: Function0<*>?, message: Function0<*>) {
            DEFAULT.log(level, throwable, attributes, message)
        }

        /** Logs an error through the default logger; [mask] works as in [log]. */
        @JvmStatic
        fun logError(throwable: Throwable?, message: Function0<*>, mask: Int) {
            log(DEFAULT, 1, throwable, null, message, mask or 4)
        }

        /** The SDK's file logger, created on first use. */
        @JvmStatic
        fun getLogger(): AsyncLogger {
            return AsyncLogger.instance ?: AsyncLogger().also { AsyncLogger.instance = it }
        }

        @JvmStatic
        fun logger(): AsyncLogger = getLogger()
    }
}
