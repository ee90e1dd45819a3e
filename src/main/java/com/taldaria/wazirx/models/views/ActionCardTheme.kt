/*
 * Parsed colour settings for one appearance of an action card: a single colour, a list of gradient
 * colours with a direction, and a type string that isGradient checks. ActionCardBackground.init
 * creates two of these.
 */
package com.taldaria.wazirx.models.views

import android.graphics.Color
import com.taldaria.wazirx.views.actionCard.BaseActionCard.GradientDirection
import com.taldaria.wazirx.views.actionCard.BaseActionCard.GradientType

class ActionCardTheme {

    var direction: GradientDirection? = null
    var colors: Array<String> = emptyArray()
    var color: String? = null
    private var type: String? = null

    /**
     * Reads the colour of the theme that the given background picks, not this instance's own
     * colour. It returns null when the background or that colour is absent, and Color.parseColor
     * throws on a string it cannot parse.
     */
    fun getColor(actioncardBackground: ActionCardBackground?): Int? {
        return actioncardBackground?.getThemeBackground()?.color?.let {
            return Color.parseColor(it)
        }
    }

    fun isGradient(): Boolean {
        return type == GradientType.TYPE_GRADIENT.value
    }

    companion object {

        fun init(data: Map<String?, Any?>?): ActionCardTheme? {
            var theme: ActionCardTheme ? = null
            if (data != null) {
                theme = ActionCardTheme()
                theme.direction = GradientDirection.values()
                    .find { it.value == data["direction"] as? String }

                (data["colors"] as? List<String>)?.toTypedArray()?.let { theme.colors = it }
                (data["color"] as? String)?.let { theme.color = it}
                (data["type"] as? String)?.let { theme.type = it}
            }
            return theme
        }
    }
}
