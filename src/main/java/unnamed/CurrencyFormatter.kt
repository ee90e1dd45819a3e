/*
 * Gathers small static helpers for building strings, mixing hashes, testing flag bits, checking a
 * camera quirk and creating cast errors. Each helper stands alone and keeps no state.
 */
package unnamed

import androidx.camera.core.impl.Quirks
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import kotlin.jvm.internal.Ref

object CurrencyFormatter {
    @JvmStatic
    fun String.toUpperCaseDefault(): String = uppercase(Locale.getDefault())
    @JvmStatic
    fun appendInt(value: Int, s: String): String = StringBuilder(s).append(value).toString()
    @JvmStatic
    fun appendIntSuffix(value: Int, s: String): String = s + value
    @JvmStatic
    fun String.appendTwoStrings(first: String, second: String): String =
        StringBuilder(this).append(first).append(second).toString()
    @JvmStatic
    fun String.concatFiveParts(int1: Int, middle: String, int2: Int, end: String): String =
        StringBuilder(this).append(int1).append(middle).append(int2).append(end).toString()

    @JvmStatic
    fun StringBuilder.concatThreeStrings(mid: String, end: String): String {
        append(mid)
        append(end)
        return toString()
    }

    @JvmStatic
    fun concatWithClass(klass: Class<*>, prefix: String, suffix: String): String =
        StringBuilder(prefix).append(klass).append(suffix).toString()

    @JvmStatic
    fun String.concatIntChar(value: Int, ch: Char): String =
        StringBuilder(this).append(value).append(ch).toString()
    @JvmStatic
    fun StringBuilder.concatBoolChar(bool: Boolean, ch: Char): String {
        append(bool)
        append(ch)
        return toString()
    }
    @JvmStatic
    fun String.newBuilderWithLong(value: Long, suffix: String): StringBuilder =
        StringBuilder(this).append(value).append(suffix)

    @JvmStatic
    fun Any?.newObjectRef(): Ref.ObjectRef<Any> = Ref.ObjectRef<Any>().apply { element = 0 }
    @JvmStatic
    fun ConstraintLayout.setEmptyTouchListener() = setOnTouchListener(PressScaleTouchListener())

    @JvmStatic
    fun Map<*, *>.combineMapHash(a: Int, b: Int): Int = (hashCode() + a) * b
    @JvmStatic
    fun Set<*>.combineSetHash(a: Int, b: Int): Int = (hashCode() + a) * b

    @JvmStatic
    fun Int.combineFlags(a: Int, b: Int, c: Int): Int = this or a or b or 128 or c
    @JvmStatic
    fun Int.isFlagSet(b: Boolean): Boolean =
        (this and 7) == 4 || b && (this and 7) == 3

    @JvmStatic
    fun Quirks.hasSurfaceProcessingQuirk(): Boolean = getAll(SurfaceProcessingQuirk::class.java).any { (it as SurfaceProcessingQuirk).workaroundBySurfaceProcessing() }

    @JvmStatic
    fun listItemCastError(index: Int, list: ArrayList<*>): ClassCastException {
        // throws on a null element
        list[index]!!
        // An out-of-range index also throws; otherwise the exception is returned, not thrown.
        return ClassCastException()
    }

    @JvmStatic
    fun Any.castError(): ClassCastException = ClassCastException()
}
