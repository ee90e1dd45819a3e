package unnamed

/**
 * Throws the exceptions that generated binding and library code raises: a null pointer exception
 * for a required view missing from a layout, an illegal state exception for misuse.
 */
object ErrorUtils {

    /** A required view is missing: throws NullPointerException with the message. */
    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun error(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)

    /** The object is used in a state that does not allow the call: throws IllegalStateException. */
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
