package unnamed

import kotlinx.serialization.SerializationException

/** Throwing helpers: each one throws the exception its name gives and never returns. */
object Failures {

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** Throws with prefix + value + suffix, e.g. "Key " + key + " was used multiple times ". */
    @JvmStatic
    fun illegalArgument(value: Any?, suffix: String, prefix: String): Nothing =
        throw IllegalArgumentException(prefix + value + suffix)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** Throws with prefix + target + separator + cls. */
    @JvmStatic
    fun invalidConfiguration(target: Any?, separator: String, cls: Any?, prefix: String): Nothing =
        throw IllegalStateException(prefix + target + separator + cls)

    @JvmStatic
    fun missingView(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun nullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun noSuchElement(): Nothing = throw NoSuchElementException()

    @JvmStatic
    fun raise(message: String): Nothing = throw IndexOutOfBoundsException(message)

    @JvmStatic
    fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("Unreachable code reached")

    @JvmStatic
    fun unknownField(index: Int): Nothing = throw SerializationException("An unknown field for index $index")
}
