package unnamed

import com.taldaria.wazirx.managers.storage.AppStorageHelper

/**
 * The wallets the user keeps at hand in the wallet search (stored as the recent wallet visits):
 * currency symbols, most recent first.
 */
class FavouriteCurrencyStore {

    /** The stored symbols in their stored order; empty when none are stored. */
    fun getFavouriteCurrencies(): List<String> = AppStorageHelper.getRecentWalletVisits() ?: emptyList()

    /** Drops every entry of [currency] and stores the rest. */
    fun removeCurrency(currency: String) {
        AppStorageHelper.setRecentWalletVisits(getFavouriteCurrencies().filter { it != currency })
    }
}
