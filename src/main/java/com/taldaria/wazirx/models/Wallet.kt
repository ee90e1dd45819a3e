/*
 * Models one currency wallet's balances and builds it from a server attribute map, using the
 * currency's config from the service locator's dynamic config. init accepts long or short keys and
 * truncates balance and locked to the currency's wallet precision. currentPrice and currentValue
 * are mutable fields that callers may set after construction. Equality and hashing go by currency
 * type alone, so two wallets for the same currency are equal whatever their amounts.
 * getCurrentPrice converts one unit of a currency into a target currency through the first visible
 * market found for it.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.R
import unnamed.CommonHelpers
import com.google.gson.annotations.SerializedName
import unnamed.ServiceLocator
import unnamed.getStringFromApp
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class Wallet(
        val currencyConfig: CurrencyConfig,
        val balance: BigDecimal,
        val locked: BigDecimal,
        val reservedFee: BigDecimal?
) : Serializable {
    /**
     * Zero until a caller sets it or init reads a currentPrice attribute; toAttributes writes
     * whatever value is here.
     */
    var currentPrice: BigDecimal = BigDecimal.ZERO
    var currentValue: BigDecimal = BigDecimal.ZERO

    /**
     * Free plus locked, e.g. balance 1.5 and locked 0.5 give 2.0.
     */
    val totalBalance: BigDecimal
        get() = balance.add(locked)
    /**
     * The wallet's currency in the form the older screens use: the app's rupee for the INR wallet,
     * else one made from the currency's config.
     */
    val currency: Currency
        get() = if (currencyConfig.currencyType == CurrencyConfig.CURRENCY_INR) Currency.INR() else Currency(
            currencyConfig.name, currencyConfig.currencyType, currencyConfig.icon ?: "", currencyConfig.isSkipIconTint,
            currencyConfig.isTagRequired, currencyConfig.localeCountry, currencyConfig.localeLanguage,
            currencyConfig.category, currencyConfig.isQuote
        )

    /**
     * Compared as doubles, so scale does not matter: 0.00 and 0 both count as empty.
     */
    val isEmpty: Boolean
        get() = totalBalance.toDouble() == BigDecimal.ZERO.toDouble()

    /**
     * True for a zero total and also for any negative total.
     */
    val isLowBalance: Boolean
        get() = totalBalance.compareTo(BigDecimal.ZERO) <= 0

    /**
     * Amounts are ignored here, and hashCode uses the same field, so the two stay consistent in
     * sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Wallet) {
            currencyConfig.currencyType == other.currencyConfig.currencyType
        } else {
            this === other
        }
    }

    override fun hashCode(): Int {
        return currencyConfig.currencyType.hashCode()
    }

    /**
     * Null or empty text matches every wallet; otherwise the text must appear, ignoring case, in
     * the currency type or the currency name.
     */
    fun matchesSearchString(searchText: String?): Boolean {
        if (searchText != null && searchText.isNotEmpty()) {
            val currencyTypeMatches = currencyConfig.currencyType.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))
            val networkNameMatches = currencyConfig.name.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))
            if (!currencyTypeMatches && !networkNameMatches) {
                return false
            }
        }
        return true
    }

    /**
     * Amounts are written as plain strings in insertion order; reserved_fee is left out when there
     * is no reserved fee.
     */
    fun toAttributes(): Map<String?, Any> {
        val attributes: MutableMap<String?, Any> = LinkedHashMap()
        attributes["currency"] = currencyConfig.currencyType
        attributes["balance"] = balance.toString()
        attributes["locked"] = locked.toString()
        attributes["currentPrice"] = currentPrice.toString()
        attributes["currentValue"] = currentValue.toString()
        if (reservedFee != null) {
            attributes["reserved_fee"] = reservedFee.toString()
        }
        return attributes
    }

    enum class WalletType(val value: String) {
        @SerializedName("spot")
        SPOT("spot"),

        @SerializedName("futures")
        FUTURES("futures");

        fun displayName(): String {
            return when (this) {
                SPOT -> getStringFromApp(R.string.spot)
                FUTURES -> getStringFromApp(R.string.futures)
            }
        }

        companion object {
            /**
             * Exact match on value; null or unknown text gives null.
             */
            fun find(value: String?): WalletType? {
                for (type in values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }

            /**
             * Keeps declaration order, e.g. excluding SPOT gives [FUTURES], and null excludes
             * nothing.
             */
            fun getWalletTypes(excluding: WalletType? = null): List<WalletType> {
                val walletTypes = ArrayList<WalletType>()
                for (type in values()) {
                    if (type != excluding) {
                        walletTypes.add(type)
                    }
                }
                return walletTypes
            }
        }
    }

    companion object {
        fun init(attributes: Map<String?, Any>?): Wallet? {
            if (attributes == null)
                return null

            // Each field is read from its long key first and then from its short key; a missing
            // currency, config, balance or locked value makes init return null.
            val currencyType = attributes["asset"] as? String
                    ?: attributes["a"] as? String ?: return null
            val config = ServiceLocator.getInstance().dynamicConfig.getCurrency(currencyType) ?: return null

            val balance = (attributes["free"] as? String
                    ?: attributes["b"] as? String ?: return null).let {
                // Truncates toward zero: with walletPrecision 2, "1.239" becomes 1.23. A
                // non-numeric string makes the BigDecimal constructor throw.
                BigDecimal(it).setScale(config.walletPrecision, RoundingMode.DOWN)
            }

            val locked = (attributes["locked"] as? String
                    ?: attributes["l"] as? String ?: return null).let {
                BigDecimal(it).setScale(config.walletPrecision, RoundingMode.DOWN)
            }

            // Optional, and kept at the scale it arrives with.
            val reservedFee = (attributes["reservedFee"] as? String
                    ?: attributes["f"] as? String)?.let {
                BigDecimal(it)
            }

            val wallet = Wallet(config, balance, locked, reservedFee)
            wallet.currentPrice = (attributes["currentPrice"] as? String)?.let { BigDecimal(it) } ?: BigDecimal.ZERO
            wallet.currentValue = (attributes["currentValue"] as? String)?.let { BigDecimal(it) } ?: BigDecimal.ZERO
            return wallet
        }

        fun getCurrentPrice(currency: String, targetCurrency: String): BigDecimal {
            // The same currency is worth exactly one unit of itself.
            if (currency == targetCurrency) {
                return BigDecimal.ONE
            } else {

                // Quotes are tried in config order, and the first visible market for the currency
                // decides the result: a null or zero last price gives zero without trying later
                // quotes.
                for (exchangeQuote in ServiceLocator.getInstance().dynamicConfig.exchangeQuotes) {
                    val exchangeRequest = ServiceLocator.getInstance().findMarketExchangeByBase(currency, exchangeQuote)
                    if (exchangeRequest != null && exchangeRequest.config.isVisible()) {
                        val lastPrice = exchangeRequest.last
                        val quoteCurrency = exchangeRequest.quoteCurrency

                        return if (lastPrice != null && lastPrice.compareTo(BigDecimal.ZERO) != 0) {
                            // The last price is in the market's quote currency and is then
                            // converted into the target currency.
                            CommonHelpers.multiplyByRate(quoteCurrency, targetCurrency, lastPrice)
                        } else {
                            BigDecimal.ZERO
                        }
                    }
                }
                return BigDecimal.ZERO
            }
        }
    }
}
