package unnamed

/**
 * Which order sides a futures order or trade list shows: both, only sells or only buys.
 * [side] is the side value the order API takes (null for both).
 */
enum class OrderSideFilter(@JvmField val side: String?, private val label: String) {
    BOTH(null, "All"),
    SELL("sell", "Sell"),
    BUY("buy", "Buy");

    /** The side value sent with an order request (null for both). */
    fun sideParam(): String? = side

    /** The label shown in the side picker. */
    fun displayName(): String = label
}
