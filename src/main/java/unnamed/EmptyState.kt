/*
 * An ExchangeSummary variant that carries only a message string.
 */
package unnamed

data class EmptyState(val message: String) : ExchangeSummary()
