package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Arithmetic of the in-app frequency caps: the key of the current period, and deducting counts. */
object CapMath {

    /** The key of today's capping period: the UTC date, e.g. "2024-01-15". */
    @JvmStatic
    fun currentPeriodKey(): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }

    /** count less used, never below zero. */
    @JvmStatic
    fun deduct(count: Int, used: Int): Int = maxOf(0, count - used)

    @JvmStatic
    fun deduct(count: Long, used: Long): Long = maxOf(0L, count - used)
}
