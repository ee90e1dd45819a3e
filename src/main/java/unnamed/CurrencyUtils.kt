package unnamed

import android.app.Activity
import android.view.View
import com.taldaria.wazirx.models.CurrencyConfig
import java.util.Locale

/**
 * Small helpers shared by the trade, wallet and gift screens: currency codes for display, press
 * feedback on rows, icon cache keys and the string concatenations used by log messages.
 */
object CurrencyUtils {

    /** A currency code as shown to the user: "btc" gives "BTC". */
    @JvmStatic
    fun displayCurrency(currencyType: String): String = currencyType.uppercase(Locale.ROOT)

    /** Upper-cases [text] with the device's default locale. */
    @JvmStatic
    fun toUpperCaseDefault(text: String): String = text.uppercase(Locale.getDefault())

    /** Gives a tappable row the shrink-on-press feedback. */
    @JvmStatic
    fun setEmptyTouchListener(view: View) {
        view.setOnTouchListener(PressScaleTouchListener())
    }

    /** Gives a tappable row the shrink-on-press feedback. */
    @JvmStatic
    fun applyTouchFeedback(view: View) {
        view.setOnTouchListener(PressScaleTouchListener())
    }

    /** The error to throw for a value that a lambda expected to be a throwable. */
    @JvmStatic
    fun castError(value: Any?): Throwable =
        value as? Throwable ?: ClassCastException("${value?.javaClass?.name} cannot be cast to java.lang.Throwable")

    /**
     * The currency a gift amount is converted into: the first preferred quote currency of the app
     * config. Null without a host activity or before the config is loaded.
     */
    @JvmStatic
    fun selectCurrency(activity: Activity?): CurrencyConfig? {
        if (activity == null) return null
        val config = ServiceLocator.getInstance().dynamicConfig ?: return null
        val quote = config.getPreferredQuoteCurrencies().firstOrNull() ?: return null
        return config.getCurrency(quote)
    }

    /** Glide signature key for an icon: the same URL is cached separately per theme, since icons are tinted. */
    @JvmStatic
    fun iconCacheKey(themeMode: Int, iconUrl: String?): String = "$themeMode:$iconUrl"

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?): String =
        builder.append(first).append(second).toString()

    @JvmStatic
    fun finishWithText(builder: StringBuilder, value: String?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun finishWithChar(builder: StringBuilder, value: Boolean, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendInt(value: Int, prefix: String): String = prefix + value
}
