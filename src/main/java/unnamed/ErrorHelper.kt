package unnamed

/**
 * Raises the errors of generated and library code (a missing view, a call in the wrong state, a
 * when without a matching branch). Each function throws; its return type says so to Kotlin.
 */
object ErrorHelper {

    /** A required view or value is missing. */
    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    /** An illegal state whose message is prefix + subject + suffix. */
    @JvmStatic
    fun failWithMessage(subject: Any?, suffix: String, prefix: String): Nothing =
        throw IllegalStateException(prefix + subject + suffix)

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
