package unnamed

import android.text.TextPaint
import kotlinx.serialization.SerializationException

/**
 * Raises the errors that generated code (view bindings, serializers, providers) reports when
 * what it needs is not there. Each raising function throws; its return type says so to Kotlin.
 */
object ErrorReporter {

    /** A required view, value or provided object is missing. */
    @JvmStatic
    fun report(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun raise(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun reportError(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun logError(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun reportNull(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun throwNullPointerException(message: String): Nothing = throw NullPointerException(message)

    /** A call made in a state that does not allow it. */
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun reportUninitialized(name: String): Nothing =
        throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    /** A value of a type the caller cannot handle. */
    @JvmStatic
    fun reportUnsupportedType(type: Class<*>, message: String): Nothing =
        throw UnsupportedOperationException(message + type.name)

    /** A serializer met a field index it does not know. */
    @JvmStatic
    fun reportUnknownIndex(index: Int): Nothing = throw SerializationException("An unknown field for index $index")

    @JvmStatic
    fun unknownIndex(index: Int): Nothing = throw SerializationException("An unknown field for index $index")

    @JvmStatic
    fun throwUnknownIndex(index: Int): Nothing = throw SerializationException("An unknown field for index $index")

    /** Underlines drawn with paint get color. */
    @JvmStatic
    fun applyUnderlineColor(paint: TextPaint, color: Int) {
        paint.underlineColor = color
    }
}
