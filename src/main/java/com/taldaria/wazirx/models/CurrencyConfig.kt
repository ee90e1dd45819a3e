/*
 * Describes one currency's display and wallet settings. init builds it from a loosely typed
 * attribute map, and toAttributes writes it back under the same keys, so a config can be stored
 * and rebuilt. The nested types ExtraField, CryptoRateConfig, SwapInfo, InSwapInfo and
 * SwapInfoPopup follow the same init and toAttributes pairing, and init calls each of theirs for
 * its key. The class also answers display questions: the currency symbol, a sized icon URL, and
 * the precision to use against a quote currency, which falls back to other configs from the
 * service locator. Equality depends on the currency type alone.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction
import unnamed.DateParser
import unnamed.DateUtils
import unnamed.DensityHolder
import com.google.gson.annotations.SerializedName
import unnamed.ServiceLocator
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

class CurrencyConfig(
    var currencyType: String
) : Serializable {

    companion object {
        const val CATEGORY_CRYPTO = "crypto"
        private const val CATEGORY_FIAT = "fiat"
        const val CATEGORY_SMART_TOKEN = "smart_token"
        const val CATEGORY_RECOVERY = "recovery_token"

        const val CURRENCY_USD = "usd"
        const val CURRENCY_INR = "inr"
        const val CURRENCY_USDT = "usdt"

        private const val ICON_SIZE_PARAM = "<SIZE>"

        const val DEFAULT_PRECISION = 4
        const val DEFAULT_WALLET_PRECISION = 8

        /**
         * Only type, name and category are required, each as a string; if any is missing or not a
         * string, the result is null. Every other key is optional and is skipped when absent or of
         * the wrong type, leaving the field at its default. Any exception thrown while parsing is
         * printed and also yields null.
         */
        fun init(attributes: Map<String, Any>?): CurrencyConfig? {
            if (attributes == null) {
                return null
            }
            try {
                val type = attributes["type"] as? String
                if (type == null) {
                    return null
                }

                val name = attributes["name"] as? String
                if (name == null) {
                    return null
                }

                val category = attributes["category"] as? String
                if (category == null) {
                    return null
                }

                val instance = CurrencyConfig(type)
                instance.name = name
                instance.category = category

                (attributes["icon"] as? String)?.let { instance.icon = it }
                (attributes["language"] as? String)?.let { instance.localeLanguage = it }
                (attributes["country"] as? String)?.let { instance.localeCountry = it }
                // The locale is built only when both language and country were given; with just
                // one of them it stays null.
                if (instance.localeLanguage != null && instance.localeCountry != null) {
                    instance.locale = Locale(
                        instance.localeLanguage.toString(),
                        instance.localeCountry.toString()
                    )
                }
                (attributes["skipIconTint"] as? Boolean)?.let { instance.isSkipIconTint = it }
                (attributes["isTagRequired"] as? Boolean)?.let { instance.isTagRequired = it }
                (attributes["isQuote"] as? Boolean)?.let { instance.isQuote = it }
                (attributes["quoteSortOrder"] as? Number)?.let { instance.quoteSortOrder = it.toInt() }
                (attributes["precision"] as? Number)?.let { instance.precision = it.toInt() }
                (attributes["confirmations"] as? Number)?.let { instance.depositConfirmations = it.toInt() }
                (attributes["walletPrecision"] as? Number)?.let { instance.walletPrecision = it.toInt() }
                (attributes["depositNote"] as? String)?.let { instance.depositNote = it }
                (attributes["disableDeposit"] as? Boolean)?.let { instance.disableDeposit = it }
                (attributes["disableWithdrawal"] as? Boolean)?.let { instance.disableWithdrawal = it }
                (attributes["isHidden"] as? Boolean)?.let { instance.hidden = it }
                (attributes["maxAmountPerDay"] as? Number)?.let {instance.maxAmountPerDay = BigDecimal(it.toDouble()) }
                (attributes["maxAmountPerDay"] as? String)?.toBigDecimalOrNull()?.let { instance.maxAmountPerDay = it }

                (attributes["extraField"] as? Map<String, Any>)?.let {
                    instance.extraField =
                        ExtraField.init(it)
                }

                (attributes["cryptoRate"] as? Map<String, Any>)?.let {
                    instance.cryptoRateConfig =
                        CryptoRateConfig.init(
                            it
                        )
                }

                (attributes["statusInfo"] as? Map<*, *>)?.let {
                    instance.statusInfo = StatusInfo.init(it)
                    // The nested status is tagged as belonging to a currency and to this type.
                    // Both tags are skipped when StatusInfo.init returned null.
                    instance.statusInfo?.infoFor = StatusInfo.StatusInfoFor.CURRENCY
                    instance.statusInfo?.currencyType = type
                }

                (attributes["assetInfo"] as? Map<*, *>)?.let {
                    instance.assetInfo =
                        AssetInfo.init(
                            it as Map<String, Any>
                        )
                }
                // A fresh map is installed before reading. An entry is kept only when its value is
                // a Number, which toInt truncates; a key that is not a String makes the cast
                // throw, and the outer catch then returns null for the whole config. Example:
                // {"inr": 2, "usdt": "x"} keeps only inr mapped to 2.
                instance.quotePrecisions = HashMap()
                (attributes["quotePrecisions"] as? Map<*, *>)?.let {
                    for (item in it) {
                        val key = item.key as String?
                        val value = (item.value as? Number)?.toInt()
                        if (key != null && value != null) {
                            instance.quotePrecisions[key] = value
                        }
                    }
                }
                (attributes["listingType"] as? String)?.let {
                    // An unrecognised listing string falls back to DEFAULT through
                    // ListingType.find.
                    instance.listingType =
                        ListingType.find(it)
                }

                (attributes["enableNativeWithdrawFromAndroidVersion"] as? String)?.let { instance.enableNativeWithdrawFromAndroidVersion = it }

                (attributes["walletClickAction"] as? Map<*, *>)?.let {
                    // Only a successfully parsed action replaces the null default.
                    BaseAction.parseAction(it as Map<String, Any>)?.let {
                        instance.walletClickAction = it
                    }
                }

                (attributes["skipPortfolio"] as? Boolean)?.let { instance.skipPortfolio = it }
                (attributes["useRecoveryTokenCell"] as? Boolean)?.let { instance.useRecoveryTokenCell = it }

                // Both fields are assigned on every call and become null when their own init
                // rejects the map. The owning type is passed in because the map carries only the
                // other side of the swap.
                instance.swapInfo = SwapInfo.init(attributes["swapInfo"] as? Map<String, Any>, type)
                instance.inSwapInfo = InSwapInfo.init(attributes["inSwapInfo"] as? Map<String, Any>, type)

                (attributes["isDelisted"] as? Boolean)?.let { instance.delisted = it }
                (attributes["delistedAt"] as? String)?.let {
                    // Uses the same pattern that toAttributes writes with, so a stored delisting
                    // time reads back. A string that does not parse leaves delistedAt null.
                    DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")?.let {
                        instance.delistedAt = it
                    }
                }

                return instance
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    /**
     * Set by init right after construction. On an instance built directly, reading it before
     * assignment throws UninitializedPropertyAccessException, and that includes reads made through
     * toAttributes.
     */
    lateinit var name: String
    var category = CATEGORY_CRYPTO
    var sortOrder: Int = 0
    var icon: String? = null
    var precision: Int = 0
    var depositConfirmations: Int = 0
    var walletPrecision: Int = 0
    var depositNote: String? = null
    var disableDeposit: Boolean = false
    var disableWithdrawal: Boolean = false
    var isTagRequired: Boolean = false
    var locale: Locale? = null
    var localeCountry: String? = null
    var localeLanguage: String? = null
    var isQuote: Boolean = false
    var isSkipIconTint: Boolean = false
    var quoteSortOrder: Int = 0
    var hidden: Boolean = false
    var maxAmountPerDay: BigDecimal? = null
    var extraField: ExtraField? = null
    var cryptoRateConfig: CryptoRateConfig? = null
    var statusInfo: StatusInfo? = null
    var assetInfo: AssetInfo? = null
    /**
     * Per-quote precision overrides, checked first by getQuotePrecision and replaced wholesale by
     * init.
     */
    var quotePrecisions = HashMap<String, Int>()
    var listingType = ListingType.DEFAULT
    var swapInfo: SwapInfo? = null
        /**
         * Writable only inside this class; of the code here, only init assigns it.
         */
        private set
    var inSwapInfo: InSwapInfo? = null
        private set
    var enableNativeWithdrawFromAndroidVersion: String? = null
    var walletClickAction: BaseAction<*>? = null

    var skipPortfolio = false
    var useRecoveryTokenCell = false

    var delisted = false
        private set
    var delistedAt: Date? = null
        private set

    /**
     * Compares in lower case, mapping inr to the rupee sign and usdt to a dollar sign. Any other
     * type, usd included, is shown as its upper-cased code, so "btc" gives "BTC".
     */
    fun currencyIcon(): String {
        return when {
            currencyType.lowercase(Locale.ROOT) == CURRENCY_INR -> "₹"
            currencyType.lowercase(Locale.ROOT) == CURRENCY_USDT -> "$"
            else -> currencyType.uppercase(Locale.ROOT)
        }
    }

    /**
     * These category checks ignore case, so "Crypto" and "crypto" both count as crypto.
     */
    val isCrypto: Boolean get() = category.equals(CATEGORY_CRYPTO, ignoreCase = true)

    val isFiat: Boolean get() = category.equals(CATEGORY_FIAT, ignoreCase = true)

    val isSpecialToken: Boolean get() = category.equals(CATEGORY_RECOVERY, ignoreCase = true)

    /**
     * Two configs are equal whenever their currencyType strings match exactly, whatever their
     * other fields hold. The comparison is case-sensitive, so "btc" and "BTC" differ. hashCode
     * uses the same single field, so the two stay consistent for hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CurrencyConfig) {
            currencyType == other.currencyType
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return currencyType.hashCode()
    }

    // The icon URL carries a size placeholder that is replaced with the scaled pixel size
    fun getIconUrl(size: Int): String {
        // Returns an empty string when there is no icon. An icon string without the placeholder
        // comes back unchanged.
        val scaledSize = DensityHolder.getInstance().scale * size
        return icon?.replace(ICON_SIZE_PARAM, scaledSize.toString()) ?: ""
    }

    /**
     * Resolution order: an explicit entry in quotePrecisions first, then the precision of the
     * quote currency's own config from the dynamic config, then this currency's precision.
     * Example: with quotePrecisions {"inr": 2}, getQuotePrecision("inr") is 2, while "usdt" falls
     * through to the usdt config's precision.
     */
    fun getQuotePrecision(currency: String): Int {
        quotePrecisions[currency]?.let {
            return it
        }
        return ServiceLocator.getInstance().dynamicConfig.getCurrency(currency)?.precision
            ?: precision
    }

    /**
     * Uses the keys that init reads, so init(toAttributes()) gives back an equivalent config.
     * locale is not written because init rebuilds it from language and country. Optional values
     * that are null are left out rather than stored as null.
     */
    fun toAttributes(): Map<String, Any> {
        val hashMap = LinkedHashMap<String, Any>()
        hashMap["type"] = currencyType
        hashMap["name"] = name
        hashMap["category"] = category
        icon?.let {
            hashMap["icon"] = it
        }
        localeLanguage?.let {
            hashMap["language"] = it
        }
        localeCountry?.let {
            hashMap["country"] = it
        }

        hashMap["skipIconTint"] = isSkipIconTint
        hashMap["isTagRequired"] = isTagRequired
        hashMap["isQuote"] = isQuote
        hashMap["quoteSortOrder"] = quoteSortOrder
        hashMap["precision"] = precision
        hashMap["confirmations"] = depositConfirmations
        hashMap["walletPrecision"] = walletPrecision
        depositNote?.let {
            hashMap["depositNote"] = it
        }
        hashMap["disableDeposit"] = disableDeposit
        hashMap["disableWithdrawal"] = disableWithdrawal
        hashMap["isHidden"] = hidden
        // Written as a string, so on rebuild init takes its string branch and parses it with
        // toBigDecimalOrNull instead of going through a Double.
        maxAmountPerDay?.let {
            hashMap["maxAmountPerDay"] = it.toString()
        }
        extraField?.toAttributes()?.let {
            hashMap["extraField"] = it
        }
        cryptoRateConfig?.toAttributes()?.let {
            hashMap["cryptoRate"] = it
        }
        statusInfo?.toAttributes()?.let {
            hashMap["statusInfo"] = it
        }
        assetInfo?.toAttributes()?.let {
            hashMap["assetInfo"] = it
        }
        // The live map is stored, not a copy, so later changes to quotePrecisions also show in the
        // returned map.
        hashMap["quotePrecisions"] = quotePrecisions
        hashMap["listingType"] = listingType.type

        enableNativeWithdrawFromAndroidVersion?.let {
            hashMap["enableNativeWithdrawFromAndroidVersion"] = it
        }

        walletClickAction?.toAttributes()?.let {
            hashMap["walletClickAction"] = it
        }

        hashMap["skipPortfolio"] = skipPortfolio
        hashMap["useRecoveryTokenCell"] = useRecoveryTokenCell

        swapInfo?.toAttributes()?.let {
            hashMap["swapInfo"] = it
        }

        inSwapInfo?.toAttributes()?.let {
            hashMap["inSwapInfo"] = it
        }

        // delisted is always written; delistedAt is written only when present, formatted with the
        // pattern init parses.
        hashMap["isDelisted"] = delisted
        delistedAt?.let {
            val dateString = DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")
            hashMap["delistedAt"] = dateString
        }

        return hashMap
    }

    enum class FieldContentType(var value: String) {
        NUMERIC("numeric"),
        DECIMAL("decimal"),
        TEXT("text");

        companion object {
            /**
             * Matches the wire value exactly; anything unrecognised becomes TEXT.
             */
            fun find(value: String): FieldContentType {
                for (item in values()) {
                    if (item.value == value) {
                        return item
                    }
                }
                return TEXT
            }
        }

    }

    enum class ListingType(val type: String) {
        DEFAULT("default"),
        RAPID_LIST("rapid");

        companion object {
            fun find(value: String): ListingType {
                for (item in values()) {
                    if (item.type == value) {
                        return item
                    }
                }
                return DEFAULT
            }
        }
    }


    class ExtraField : Serializable {
        companion object {
            /**
             * Every key is optional. Values of the wrong type are ignored and the field keeps its
             * default, so optional stays false unless a Boolean true is given.
             */
            fun init(attributes: Map<String, Any>): ExtraField? {
                try {
                    val instance = ExtraField()
                    (attributes["key"] as? String)?.let { instance.key = it }
                    (attributes["title"] as? String)?.let { instance.title = it }
                    (attributes["defaultValue"] as? String)?.let { instance.defaultValue = it }

                    (attributes["contentType"] as? String)?.let { instance.contentType = FieldContentType.find(it) }
                    (attributes["optional"] as? Boolean)?.let { instance.optional = it }
                    return instance
                } catch (e: Exception) {
                    return null
                }
            }
        }

        @SerializedName("key")
        var key: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("defaultValue")
        var defaultValue: String? = null

        @SerializedName("contentType")
        var contentType: FieldContentType? = null

        @SerializedName("optional")
        var optional: Boolean = false

        /**
         * Null fields are omitted, contentType is written as its wire value, and optional is
         * always present.
         */
        fun toAttributes(): Map<String, Any> {
            val hashMap = LinkedHashMap<String, Any>()
            key?.let {
                hashMap["key"] = it
            }
            title?.let {
                hashMap["title"] = it
            }
            defaultValue?.let {
                hashMap["defaultValue"] = it
            }
            contentType?.let {
                hashMap["contentType"] = it.value
            }
            hashMap["optional"] = optional
            return hashMap
        }

    }

    class CryptoRateConfig : Serializable {
        companion object {
            /**
             * Only isPreferredQuote is read; any other key in the map is ignored.
             */
            fun init(attributes: Map<String, Any>): CryptoRateConfig? {
                try {
                    val instance = CryptoRateConfig()
                    (attributes["isPreferredQuote"] as? Boolean)?.let { instance.isPreferredQuote = it }
                    return instance
                } catch (e: Exception) {
                    return null
                }
            }
        }

        @SerializedName("isPreferredQuote")
        @JvmField
        var isPreferredQuote = false

        fun toAttributes(): Map<String, Any> {
            val hashMap = LinkedHashMap<String, Any>()
            hashMap["isPreferredQuote"] = isPreferredQuote
            return hashMap
        }
    }

    /**
     * Describes a completed swap from another currency into the owning one. toCurrency is only a
     * constructor parameter, not a property, so toAttributes does not write it; init supplies it
     * from the owning type instead.
     */
    class SwapInfo(
        val fromCurrency: String,
        toCurrency: String,
        val ratio: BigDecimal,
        val completedAt: Date,
        val infoPopup: SwapInfoPopup?
    ) : Serializable {
        companion object {
            /**
             * Returns null unless three things hold: fromCurrency is a string, ratio is a string
             * that parses as a number, and date parses with the stored pattern. A ratio given as a
             * number is not accepted.
             */
            fun init(attributes: Map<String, Any>?, currency: String): SwapInfo? {
                attributes?.let {
                    val fromCurrency = it["fromCurrency"] as? String
                    val ratio = (it["ratio"] as? String)?.toBigDecimalOrNull()
                    val date =
                        (it["date"] as? String)?.let {
                            DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")
                        }
                    if (fromCurrency != null && ratio != null && date != null) {
                        // let runs even when the popup is null, so an absent infoPopup still
                        // yields a SwapInfo, with a null popup. The popup description has its
                        // placeholders filled before storage, so toAttributes later writes the
                        // filled text.
                        SwapInfoPopup.init(attributes["infoPopup"] as? Map<String, Any>).let {
                            it?.populateDescriptionWithValues(
                                fromCurrency,
                                currency,
                                ratio,
                                date
                            )
                            return SwapInfo(
                                fromCurrency,
                                currency,
                                ratio,
                                date,
                                it
                            )
                        }
                    }
                }
                return null
            }
        }

        fun toAttributes(): Map<String, Any> {
            val hashMap = LinkedHashMap<String, Any>()
            hashMap["fromCurrency"] = fromCurrency
            hashMap["ratio"] = ratio.toString()
            hashMap["date"] = DateUtils.formatDate(completedAt, "yyyy-MM-dd'T'HH:mm:ssZ")
            infoPopup?.toAttributes()?.let {
                hashMap["infoPopup"] = it
            }

            return hashMap
        }
    }

    /**
     * The counterpart of SwapInfo for a swap out of the owning currency. The owning type becomes
     * fromCurrency, and only the target and the ratio come from the map; there is no date.
     */
    class InSwapInfo(
        val fromCurrency: String,
        val toCurrency: String,
        val ratio: BigDecimal,
        val infoPopup: SwapInfoPopup?
    ) : Serializable {
        companion object {
            fun init(attributes: Map<String, Any>?, currency: String): InSwapInfo? {
                attributes?.let {
                    val toCurrency = it["toCurrency"] as? String
                    val ratio =
                        (it["ratio"] as? String)?.toBigDecimalOrNull()

                    if (toCurrency != null && ratio != null) {
                        SwapInfoPopup.init(attributes["infoPopup"] as? Map<String, Any>).let {
                            // There is no swap date here, so SWAPPED_AT is filled with an empty
                            // string.
                            it?.populateDescriptionWithValues(
                                currency,
                                toCurrency,
                                ratio,
                                null
                            )
                            return InSwapInfo(
                                currency,
                                toCurrency,
                                ratio,
                                it
                            )
                        }
                    }
                }
                return null
            }
        }

        /**
         * fromCurrency is not written, since on rebuild init supplies it from the owning type.
         */
        fun toAttributes(): Map<String, Any> {
            val hashMap = LinkedHashMap<String, Any>()

            hashMap["toCurrency"] = toCurrency
            hashMap["ratio"] = ratio.toString()
            infoPopup?.toAttributes()?.let {
                hashMap["infoPopup"] = it
            }

            return hashMap
        }
    }

    /**
     * description is a var because populateDescriptionWithValues replaces its placeholders in
     * place.
     */
    class SwapInfoPopup(val title: String?,
                        var description: String?,
                        val linkAction: BaseAction<*>?) : Serializable {
        companion object {
            const val FROM_CURRENCY_NAME = "FROM_CURRENCY"
            const val TO_CURRENCY_NAME = "TO_CURRENCY"
            const val SWAP_RATIO = "SWAP_RATIO"
            const val SWAPPED_AT = "SWAPPED_AT"

            /**
             * A non-null map always yields a popup, even when every field in it is null; only a
             * null map returns null.
             */
            fun init(attributes: Map<String, Any>?): SwapInfoPopup? {
                attributes?.let {
                    val title = it["title"] as? String
                    val description = it["description"] as? String
                    val action =
                        BaseAction.parseAction(it["action"] as? Map<String, Any>)
                    return SwapInfoPopup(title, description, action)
                }
                return null
            }
        }

        fun populateDescriptionWithValues(
            fromCurrency: String,
            toCurrency: String,
            ratio: BigDecimal,
            swapDate: Date?
        ) {
            // Does nothing when there is no description. Currency codes are upper-cased, the ratio
            // uses its plain string form, and the date, when given, is written as day, abbreviated
            // month name and four-digit year.
            description?.let {
                val placeHolders = HashMap<String, String>()
                placeHolders[FROM_CURRENCY_NAME] = fromCurrency.uppercase(Locale.ROOT)
                placeHolders[TO_CURRENCY_NAME] = toCurrency.uppercase(Locale.ROOT)
                placeHolders[SWAP_RATIO] = ratio.toString()
                placeHolders[SWAPPED_AT] = swapDate?.let { date ->
                    DateUtils.formatDate(date, "d MMM yyyy")
                } ?: ""

                description = DateParser.fillPlaceholders(it, placeHolders)
            }
        }

        /**
         * A null title or description, and an action whose toAttributes returns null, are left
         * out.
         */
        fun toAttributes(): Map<String, Any> {
            val hashMap = LinkedHashMap<String, Any>()

            title?.let {
                hashMap["title"] = it
            }
            description?.let {
                hashMap["description"] = it
            }
            linkAction?.toAttributes()?.let {
                hashMap["action"] = it
            }

            return hashMap
        }
    }
}
