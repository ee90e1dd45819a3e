package unnamed

import android.graphics.Bitmap

/**
 * Raises the "this must not happen" errors of generated and library code (a binding unbound
 * twice, a value that is not available, a collection changed while iterated). Each raising
 * function throws; its return type says so to Kotlin.
 */
object FailureThrower {

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun warn(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun warning(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun log(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun logWarning(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun logError(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun reportIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun reportError(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun checkFailed(message: String): Nothing = throw IllegalStateException(message)

    /** A collection changed while it was iterated. */
    @JvmStatic
    fun concurrentModification(): Nothing = throw ConcurrentModificationException()

    @JvmStatic
    fun throwConcurrentModification(): Nothing = throw ConcurrentModificationException()

    @JvmStatic
    fun failConcurrentModification(): Nothing = throw ConcurrentModificationException()

    @JvmStatic
    fun hardwareConfig(): Bitmap.Config = Bitmap.Config.HARDWARE

    @JvmStatic
    fun rgbaF16Config(): Bitmap.Config = Bitmap.Config.RGBA_F16
}
