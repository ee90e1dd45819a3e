/*
 * Data class pairing a title and count as an ExchangeSummary.
 */
package unnamed

data class SectionHeader(val title: String, val count: Int) : ExchangeSummary()
