package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds amounts to a number of decimal places: [truncate] drops the extra digits (toward zero)
 * and [ceil] rounds up (toward positive infinity).
 */
object DecimalUtils {
    @JvmStatic
    fun truncate(value: BigDecimal, scale: Int): BigDecimal = value.setScale(scale, RoundingMode.DOWN)

    @JvmStatic
    fun ceil(value: BigDecimal, scale: Int): BigDecimal = value.setScale(scale, RoundingMode.CEILING)
}
