/*
 * Wallet entry with flags for whether it is first or last.
 */
package unnamed

import com.taldaria.wazirx.models.Wallet

data class FundItem(
    val wallet: Wallet,
    val isFirst: Boolean,
    val isLast: Boolean
): ExchangeSummary()
