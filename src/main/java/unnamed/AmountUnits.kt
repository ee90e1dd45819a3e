package unnamed

import java.math.BigDecimal

/**
 * The units large amounts are shortened to: thousand, lakh and crore for rupee amounts,
 * thousand, million, billion and trillion for others.
 */
object AmountUnits {
    @JvmField
    val THOUSAND: BigDecimal = BigDecimal("1000")

    @JvmField
    val LAKH: BigDecimal = BigDecimal("100000")

    @JvmField
    val MILLION: BigDecimal = BigDecimal("1000000")

    @JvmField
    val CRORE: BigDecimal = BigDecimal("10000000")

    @JvmField
    val BILLION: BigDecimal = BigDecimal("1000000000")

    @JvmField
    val TRILLION: BigDecimal = BigDecimal("1000000000000")
}
