/*
 * Holds optional long, int, decimal and item-list values, each null by default.
 */
package unnamed

import java.math.BigDecimal

class PriceFilter(
        val longValue: Long? = null,
        val intValue: Int?  = null,
        val decimalValue: BigDecimal?= null,
        val items: List<FilterItem>? = null,
        )
