/*
 * Holds one currency's gain inside a profit-and-loss share card and turns it into display text.
 * init parses an attribute map and needs name and icon as Strings and both gain values as Double.
 * The two string methods pick an up or down string resource by sign. toAttributes writes the
 * values back under the keys init reads.
 */
package com.taldaria.wazirx.models.mediaCards.shared

import android.content.Context
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import unnamed.CommonUtils2
import unnamed.NumberFormatUtil
import unnamed.ServiceLocator
import unnamed.AppSessionManager
import java.math.BigDecimal

class MediaSharePnlCurrency(
    @JvmField val name: String, @JvmField val iconUrl: String, val gain: BigDecimal, private val gainPercent: BigDecimal
) {

    companion object {
        fun init(attributes: Map<String, Any>?): MediaSharePnlCurrency? {
            return attributes?.let {
                val currencyName = attributes["name"] as? String ?: return null
                val icon = attributes["icon"] as? String ?: return null
                // Only a Double passes; an Int or numeric String makes the whole currency null,
                // which the card parsers then skip.
                val g = attributes["gain"] as? Double ?: return null
                val gp = attributes["gainInPercent"] as? Double ?: return null
                // Going through toString keeps the Double's short decimal form, so 0.1 becomes
                // exactly 0.1 rather than the long binary expansion BigDecimal(Double) would give.
                MediaSharePnlCurrency(currencyName, icon, BigDecimal(g.toString()), BigDecimal(gp.toString()))
            }
        }
    }


    fun getGainPercentString(context: Context): String {
        // Zero counts as a rise. The sign is carried by the chosen resource, so only the absolute
        // value is formatted: -2.5 selects the down string and fills in 2.5.
        return if (gainPercent >= BigDecimal.ZERO) {
            context.getString(R.string.variable_percent_change_up).format(gainPercent.abs().toFloat())
        } else {
            context.getString(R.string.variable_percent_change_down).format(gainPercent.abs().toFloat())
        }
    }

    fun getGainString(context: Context): String {
        val userSession = AppSessionManager.lazyHolder
        // selectCurrency reads the dynamic config from ServiceLocator, and its precision is then
        // passed as both numeric precision arguments below.
        val selectedCurrency: CurrencyConfig? =
            CommonUtils2.selectCurrency(ServiceLocator.getInstance().dynamicConfig)
        // Falls back to 4 decimal places when no currency config is available
        val fiatPrecision = selectedCurrency?.precision ?: 4
        // Same sign rule as the percent string, with zero shown as a rise, but gain is handed to
        // formatCurrency with its sign unchanged.
        return if (gain >= BigDecimal.ZERO) {
            context.getString(R.string.variable_amount_change_up).format(
                NumberFormatUtil.formatCurrency(
                    gain, fiatPrecision, fiatPrecision, true, true, selectedCurrency
                )
            )
        } else {
            context.getString(R.string.variable_amount_change_down).format(
                NumberFormatUtil.formatCurrency(
                    gain, fiatPrecision, fiatPrecision, true, true, selectedCurrency
                )
            )
        }
    }

    fun toAttributes(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["name"] = name
        map["icon"] = iconUrl
        // gain and gainInPercent are stored as BigDecimal here, while init reads them as Double.
        map["gain"] = gain
        map["gainInPercent"] = gainPercent
        return map
    }

}
