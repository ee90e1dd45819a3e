package unnamed

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Range
import android.util.Size
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk
import androidx.constraintlayout.widget.ConstraintLayout
import org.xml.sax.Attributes
import zendesk.messaging.android.internal.permissions.RuntimePermissionRequester
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger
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
    fun addMappedPair(button: arb, size: yqb, target: xqb, text: arb, capacity: yqb) {
        val option = crb.e
        target.a(bw7.m(button, size, option))
        target.a(bw7.m(text, capacity, option))
    }

    @JvmStatic
    fun ConstraintLayout.setEmptyTouchListener() = setOnTouchListener(PressScaleTouchListener())

    /**
     * Example: hash 10, a 3, b 31 gives (10 + 3) * 31 = 403; overflow wraps silently.
     */
    @JvmStatic
    fun Map<*, *>.combineMapHash(a: Int, b: Int): Int = (hashCode() + a) * b
    @JvmStatic
    fun Set<*>.combineSetHash(a: Int, b: Int): Int = (hashCode() + a) * b

    @JvmStatic
    @Throws(Exception::class)
    fun AutoCloseable?.closeResource() {
        // The receiver type is AutoCloseable?, so every non-null value matches the first branch
        // and is closed; null reaches the else branch.
        when (this) {
            is AutoCloseable -> close()
            is ExecutorService -> iq.r(this)
            is TypedArray -> recycle()
            is MediaMetadataRetriever -> release()
            is MediaDrm -> release()
            is DrmManagerClient -> release()
            is ContentProviderClient -> release()

            else -> wj9.p()
        }
    }

    @JvmStatic
    fun Int.combineFlags(a: Int, b: Int, c: Int): Int = this or a or b or 128 or c
    @JvmStatic
    fun Int.isFlagSet(b: Boolean): Boolean =
        (this and 7) == 4 || b && (this and 7) == 3

    @JvmStatic
    fun combineHashWithObject(a: Int, b: Int, data: ConfigData): Int = (data.hashCode() + a) * b

    @JvmStatic
    fun mqc.buildCameraConfig(map: Map<*, *>): ac3 = k(map, lqc.DEFAULT, kqc.b)

    @JvmStatic
    fun ys9.hasSurfaceProcessingQuirk(): Boolean = c(SurfaceProcessingQuirk::class.java).any { (it as SurfaceProcessingQuirk).b() }

    @JvmStatic
    fun f4c.getExecutorOption(fallback: x80): Executor? = u(f4c.f2, fallback) as Executor?

    @JvmStatic
    fun drc.getStreamSpecOption(): frc? = A(drc.r2) as frc?

    @JvmStatic
    fun drc.getOutputSizeCount(size: Size): Int {
        // A missing map or missing key yields Int.MAX_VALUE; a key mapped to null makes the cast
        // throw.
        val map = u(drc.o2, null) as Map<Size, Int?>?
        if (map != null && map.containsKey(size)) {
            return map[size] as Int
        }
        return Int.MAX_VALUE
    }

    @JvmStatic
    fun drc.getNullableOption(): rr1? = u(drc.h2, null) as rr1?

    @JvmStatic
    fun drc.getRequiredBza(): bza? = A(drc.g2) as bza?

    @JvmStatic
    fun drc.getNullableBza(): bza? = u(drc.g2, null) as bza?

    @JvmStatic
    fun drc.getIntOptionZero(): Int = u(drc.s2, 0) as Int
    @JvmStatic
    fun drc.getNullableMn1(): mn1? = u(drc.i2, null) as mn1?

    @JvmStatic
    fun drc.getIntOptionL2(): Int = u(drc.l2, 0) as Int
    @JvmStatic
    fun drc.getNonNullSkb(): skb = u(drc.w2, skb.DEFAULT) as skb

    @JvmStatic
    fun drc.getIntOptionK2(): Int = u(drc.k2, 0) as Int
    @JvmStatic
    fun drc.getNonNullBrc(): brc = u(drc.v2, brc()) as brc

    @JvmStatic
    fun drc.getRangeOption(range: Range<Int>?): Range<Int>? = u(drc.m2, range) as Range<Int>?

    @JvmStatic
    fun drc.getRequiredString(): String? = A(bwb.d2) as String?

    @JvmStatic
    fun drc.getStringOption(s: String?): String? = u(bwb.d2, s) as String?

    @JvmStatic
    fun drc.getIntOptionT2(): Int = u(drc.t2, 0) as Int

    @JvmStatic
    fun drc.getBooleanOptionQ2(): Boolean = u(drc.q2, false) as Boolean
    @JvmStatic
    fun drc.getNonNullBooleanN2(): Boolean = u(drc.n2, false) as Boolean
    @JvmStatic
    fun drc.getBooleanOptionP2(): Boolean = u(drc.p2, false) as Boolean

    @JvmStatic
    fun Attributes.attributeOrdinal(index: Int): Int = oka.fromString(getLocalName(index)).ordinal

    @JvmStatic
    fun j1c.mergeCropOptions(other: j1c): j1c = when {
        other is q51 && this is q51 -> {
            // Keeps other's first field; the second falls back to this one's only when other's is
            // NaN.
            q51(other.a, if (other.b.isNaN()) this.b else other.b)
        }
        // When only one side is q51, that side wins whatever its position.
        other is q51 && this !is q51 -> other
        other !is q51 && this is q51 -> this
        else -> other.c(ifb(this, 9))
    }

    @JvmStatic
    fun listItemCastError(index: Int, list: ArrayList<*>): ClassCastException {
        // throws on a null element
        list[index]!!
        // Reached only for an in-range non-null element; the exception is returned for the caller
        // to throw.
        return ClassCastException()
    }

    @JvmStatic
    fun Any.castError(): ClassCastException = ClassCastException()

    @JvmStatic
    fun xob.readBytesToFrame(data: ByteArray, len: Int): ft2 {
        val builder = s16.i()
        val callback = MultiPurposeCallback(builder, 4)
        this.m(data, 0, len, wob.c, callback)
        val frame = ft2(builder.g())
        return frame
    }

    @JvmStatic
    fun ti2?.getNonNullOm9(): om9 {
        // A null receiver is logged at FINEST with an AssertionError for its stack trace, then the
        // default om9.b is returned.
        if (this == null) {
            val logger: Logger = iy.a
            val level: Level = Level.FINEST
            if (logger.isLoggable(level)) {
                logger.log(level, "context is null", AssertionError())
            }
            return om9.b
        }
        // entries are stored as key/value pairs
        val entries = (this as x50).a
        var i = 0
        var value: Any? = null
        // Scans even slots for the key; the first match wins, and reading i + 1 assumes an
        // even-length array. No match gives om9.b.
        while (i < entries.size) {
            if (entries[i] === ncb.a) {
                value = entries[i + 1]
                break
            }
            i += 2
        }
        return value as om9? ?: om9.b
    }

    @JvmStatic
    fun RuntimePermissionRequester.launchSinglePermissionDefault(
        permissions: String,
        completionHandler: ((Any?) -> Unit)? = null
    ) {
        launchSinglePermissionRequest(permissions, completionHandler)
    }
}
