@file:JvmName("FuturesMiscUtilsKt")

package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The number in plain notation (never "1E-8"): cut down to [maxFraction] digits when given, and
 * padded to at least [minFraction] digits when given.
 */
fun BigDecimal.toNonExponentialString(minFraction: Int?, maxFraction: Int?): String {
    var value = if (maxFraction != null) setScale(maxFraction, RoundingMode.DOWN) else stripTrailingZeros()
    if (minFraction != null && value.scale() < minFraction) {
        value = value.setScale(minFraction)
    }
    return value.toPlainString()
}
