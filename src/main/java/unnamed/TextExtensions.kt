package unnamed

import android.text.Spanned

// Extension forms of the text and JSON helpers (TextFormatUtils, GsonUtils) that Kotlin screens call.

/** Each word with its first letter upper-cased (TextFormatUtils.capitalizeWords). */
fun String.capitalizeWords(): String = TextFormatUtils.capitalizeWords(this)

/** True for null, empty or blank text (TextFormatUtils.isBlankOrEmpty). */
fun String?.isBlankOrEmpty(): Boolean = TextFormatUtils.isBlankOrEmpty(this)

/** The items as an HTML bullet list (TextFormatUtils.toHtmlBulletList). */
fun toHtmlBulletList(list: ArrayList<String>): Spanned = TextFormatUtils.toHtmlBulletList(list)

/** This JSON object text as a map, or null when it does not parse (GsonUtils.fromJsonMap). */
@Suppress("UNCHECKED_CAST")
fun String.fromJsonMap(): Map<String, Any?>? = GsonUtils.fromJsonMap(this) as Map<String, Any?>?

/** This JSON array text as a list, or null when it does not parse (GsonUtils.fromJsonList). */
@Suppress("UNCHECKED_CAST")
fun String.fromJsonList(): List<Map<String, Any?>>? = GsonUtils.fromJsonList(this) as List<Map<String, Any?>>?

/** A string resource of the app, read from the running application. */
fun getStringFromApp(resId: Int): String = com.taldaria.wazirx.app.WazirApp.getString(resId)

/** The amount shortened with K/M/B/T (or K/L/Cr for INR) units (AmountAbbreviator.formatAbbreviatedAmount). */
fun java.math.BigDecimal.formatAbbreviatedAmount(
    config: com.taldaria.wazirx.models.CurrencyConfig?,
    withCurrencyIcon: Boolean,
): String = AmountAbbreviator.formatAbbreviatedAmount(this, config, withCurrencyIcon)

/** The number followed by the text, e.g. a cache key of app version and URL. */
fun appendIntToString(value: Int, text: String?): String = "$value$text"

/**
 * The currency amounts are shown converted into: the user's preferred quote currency, looked up in
 * [config]; null before the config is loaded or without a preference.
 */
fun selectCurrency(config: com.taldaria.wazirx.models.DynamicConfig?): com.taldaria.wazirx.models.CurrencyConfig? {
    val quote = ServiceLocator.getInstance().getDefaultCurrency()
    return config?.getCurrency(quote)
}
