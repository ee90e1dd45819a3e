/*
 * Holds the most active exchanges, and toString prints them under the name MostActive.
 */
package unnamed

data class ExchangeMostActive(val exchanges: List<*>) : ExchangeSummary() {
	override fun toString(): String = "MostActive(exchanges=$exchanges)"
}
