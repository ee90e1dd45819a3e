/*
 * Instant2 stores a point in time as whole seconds plus a nanosecond part, rejects seconds outside
 * a fixed range on construction, and orders, compares and hashes by both fields. plus splits its
 * argument through helper calls and saturates at MIN or MAX when the seconds sum overflows.
 * toString turns the seconds into a proleptic calendar date and time of day using integer-only
 * arithmetic based on years that start in March, then writes an ISO-8601 style text ending in 'Z'.
 */
package unnamed

import java.io.Serializable

class Instant2(val seconds: Long, val nanos: Int) : Comparable<Instant2>, Serializable {

    init {
        // The lower bound is inclusive and the upper bound exclusive, which is why MAX uses the
        // upper bound minus one.
        if (-31557014167219200L > seconds || seconds >= 31556889864403200L) {
            r51.j("Instant exceeds minimum or maximum instant")
            throw NullPointerException()
        }
    }

    operator fun plus(l: Long): Instant2 {
        val secondsToAdd = vr3.i(l, bs3.SECONDS)
        val nanos = vr3.e(l)

        // When both parts to add are zero, the same instance is returned instead of a new one.
        if ((secondsToAdd or nanos.toLong()) == 0L) {
            return this
        }
        // Overflow can only occur when seconds and secondsToAdd share a sign and the sum's sign
        // differs from it; the sign of l then picks MAX or MIN.
        val sum = seconds + secondsToAdd
        // Saturate at the bounds when the addition overflows
        return if ((seconds xor sum) < 0L && (secondsToAdd xor seconds) >= 0L) {
            if (l > 0L) {
                MAX
            } else {
                MIN
            }
        } else y61.f(sum, this.nanos + nanos)
    }

    /**
     * Seconds decide the order first, and nanos only break ties.
     */
    override operator fun compareTo(other: Instant2): Int {
        val cmp = seconds.compareTo(other.seconds)
        if (cmp != 0) {
            return cmp
        }
        return nanos.compareTo(other.nanos)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other !is Instant2) {
            false
        } else seconds == other.seconds && nanos == other.nanos
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits of seconds into the low ones so both halves affect the hash.
        return nanos * 51 + (seconds xor (seconds ushr 32)).toInt()
    }

    override fun toString(): String {
        val builder = StringBuilder()

        // Floor division and floor modulo of the epoch seconds by the seconds of a day
        var epochDay = seconds / 86400L
        // Plain division truncates toward zero, so this corrects it to floor division; for seconds
        // = -1 the quotient 0 becomes epochDay -1.
        if ((seconds xor 86400L) < 0L && epochDay * 86400L != seconds) {
            epochDay += -1L
        }
        val remainder = seconds % 86400L
        // The masked term adds 86400 only when the remainder is negative, so seconds = -1 gives
        // secondOfDay 86399, that is 23:59:59.
        val secondOfDay =
            (remainder + (86400L and (((remainder xor 86400L) and (-remainder or remainder)) shr 63))).toInt()

        // Days counted from 0000-03-01, moved into a positive 400-year cycle when negative
        var zeroDay = 719468L + epochDay
        val adjust: Long
        if (zeroDay < 0L) {
            // Shifts negative day counts forward by whole 400-year cycles of 146097 days, and
            // adjust adds those years back afterwards.
            val adjustCycles = (epochDay + 719469L) / 146097L - 1L
            adjust = adjustCycles * 400L
            zeroDay += -adjustCycles * 146097L
        } else {
            adjust = 0L
        }
        var yearEstimate = (400L * zeroDay + 591L) / 146097L
        // If the estimate overshoots, dayOfYear goes negative and the year is stepped back once.
        var dayOfYear = zeroDay - (yearEstimate / 400L + (yearEstimate / 4L + 365L * yearEstimate - yearEstimate / 100L))
        if (dayOfYear < 0L) {
            yearEstimate += -1L
            dayOfYear = zeroDay - (yearEstimate / 400L + (yearEstimate / 4L + 365L * yearEstimate - yearEstimate / 100L))
        }
        val yearBase = yearEstimate + adjust
        val marchDayOfYear = dayOfYear.toInt()
        // Months are counted from March, so marchDayOfYear 0 gives March 1, and 306 gives
        // marchMonth 10, which is January 1 of the next year.
        val marchMonth = (marchDayOfYear * 5 + 2) / 153
        val month = (marchMonth + 2) % 12 + 1
        val day = marchDayOfYear - (marchMonth * 306 + 5) / 10 + 1
        val year = (yearBase + marchMonth / 10).toInt()
        val hour = secondOfDay / 3600
        val secondsOfHour = secondOfDay - hour * 3600
        val minute = secondsOfHour / 60
        val second = secondsOfHour - minute * 60

        val absYear = Math.abs(year)
        // Short years are zero-padded by adding or subtracting 10000 and deleting the extra digit:
        // 987 becomes "10987", then "0987", and -5 becomes "-10005", then "-0005".
        if (absYear < 1000) {
            val sign = 1
            if (year < 0) {
                builder.append(year - 10000)
                builder.deleteCharAt(sign)
            } else {
                builder.append(year + 10000)
                builder.deleteCharAt(0)
            }
        } else {
            // Years above four digits get an explicit '+' sign.
            if (year > 9999) {
                builder.append('+')
            }
            builder.append(year)
        }
        builder.append('-')
        g5e.a(builder, builder, month)
        builder.append('-')
        g5e.a(builder, builder, day)
        builder.append('T')
        g5e.a(builder, builder, hour)
        builder.append(':')
        g5e.a(builder, builder, minute)
        builder.append(':')
        g5e.a(builder, builder, second)

        if (nanos != 0) {
            builder.append('.')
            // Fraction digits in groups of three, trailing all-zero groups left out
            val powersOfTen = g5e.a
            var zeros = 0
            while (nanos % powersOfTen[zeros + 1] == 0) {
                zeros++
            }
            // Rounds the count of dropped trailing zeros down to a multiple of three, so digits
            // are removed only in whole groups of three.
            zeros -= zeros % 3
            builder.append((nanos / powersOfTen[zeros] + powersOfTen[9 - zeros]).toString().substring(1))
        }
        builder.append('Z')

        return builder.toString()
    }

    companion object {
        /**
         * These bounds are the range limits from init; MAX carries the largest nanosecond value.
         */
        val MIN = Instant2(-31557014167219200L, 0)
        val MAX = Instant2(31556889864403199L, 999999999)
    }
}
