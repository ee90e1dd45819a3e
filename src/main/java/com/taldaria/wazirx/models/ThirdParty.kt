/*
 * Describes an external party with a name, an icon template and a code. Gson maps it through the
 * SerializedName keys, and init builds one from a raw attribute map. getIconUrl fills the size
 * token in the icon template to produce a sized URL.
 */
package com.taldaria.wazirx.models

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.app.WazirApp

import java.io.Serializable

import unnamed.DensityHolder

class ThirdParty : Serializable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("code")
    var code: String? = null

    var isDisabled = false

    /**
     * Replaces every <SIZE> token in icon with the string form of the density scale times size, so
     * size 24 at scale 2 asks for 48. A null icon gives an empty string.
     */
    fun getIconUrl(size: Int): String {
        if (icon == null) {
            return ""
        }
        val app = WazirApp.instance
        // Scale the requested icon size by the device factor
        val scaledSize = DensityHolder.getInstance().scale * size
        return icon?.replace(ICON_SIZE_PARAM, scaledSize.toString())?:""
    }

    enum class ThirdPartyType(val value: String) {
        BINANCE("binance"),
        CURRENT_EXCHANGE("wazirx");

        companion object {
            fun find(value: String): ThirdPartyType? = values().find { it.value == value }
        }
    }

    companion object {
        private const val ICON_SIZE_PARAM = "<SIZE>"

        /**
         * Only String values are copied. Missing or mistyped keys leave their fields null, and
         * isDisabled stays false.
         */
        fun init(attributes: Map<String, Any>): ThirdParty? {
            return try {
                ThirdParty().apply {
                    (attributes["icon"] as? String)?.let {
                        icon = it
                    }
                    (attributes["code"] as? String)?.let {
                        code = it
                    }
                    (attributes["name"] as? String)?.let {
                        name = it
                    }
                }
            } catch (exception: Exception) {
                null
            }
        }
    }
}
