package unnamed

import java.io.EOFException

/**
 * Raises the argument and state errors of generated and library code (an invalid layout tag, a
 * wrong argument, a call in the wrong state, a stream that ended early). Each raising function
 * throws; its return type says so to Kotlin.
 */
object ThrowUtils {

    /** An argument (a layout tag, an id, a type) the caller cannot accept. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalArgumentException(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun failArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun require(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun reportError(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** A call made in a state that does not allow it. */
    @JvmStatic
    fun warn(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun failState(message: String): Nothing = throw IllegalStateException(message)

    /** Something that cannot happen did (an unexpected exception, a missing function). */
    @JvmStatic
    fun report(message: String): Nothing = throw RuntimeException(message)

    @JvmStatic
    fun report(message: String, cause: Throwable): Nothing = throw RuntimeException(message, cause)

    @JvmStatic
    fun logError(cause: Throwable): Nothing = throw RuntimeException(cause)

    @JvmStatic
    fun failWithCause(message: String, type: Class<*>, cause: Throwable): Nothing =
        throw RuntimeException(message + type, cause)

    /** The input ended before what the reader needed. */
    @JvmStatic
    fun throwEndOfStream(): Nothing = throw EOFException()

    @JvmStatic
    fun endOfStream(): Nothing = throw EOFException()
}
