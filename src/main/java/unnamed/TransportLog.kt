package unnamed

import android.util.Log
import com.google.android.datatransport.runtime.logging.Logging

/** Logging for the event transport: tags carry the transport's prefix, as the runtime's own logs do. */
object TransportLog {
    private const val PREFIX = "TRuntime."
    private const val MAX_TAG_LENGTH = 23

    /** The log tag for [name]: the prefix and the name, cut to the platform's tag length. */
    @JvmStatic
    fun tag(name: String): String {
        val tag = PREFIX + name
        return if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
    }

    @JvmStatic
    fun error(name: String, message: String, throwable: Throwable) {
        Logging.e(name, message, throwable)
    }

    /** Logs [format] filled with [arg] at debug level, when debug logging is on for the tag. */
    @JvmStatic
    fun debug(arg: Any?, name: String, format: String) {
        if (Log.isLoggable(tag(name), Log.DEBUG)) {
            Logging.d(name, format, arg)
        }
    }
}
