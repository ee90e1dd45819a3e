/*
 * Shows an order type's title and message in a Balloon tooltip below an anchor view. The text and
 * background colors are read from the current theme's attributes.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonSizeSpec
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order

/**
 * A tooltip under an order form's info icon explaining the chosen order type: its title and message.
 * Without info nothing is shown. A tap anywhere closes it.
 */
class FormInfoTooltip(private val context: Context, private val info: Order.OrderType.OrderTypeInfo?) {
    fun show(anchor: View?) {
        val info = info ?: return
        anchor ?: return
        // Null parts are dropped. A title and a message give "title\nmessage"; a message alone
        // gives just that line, with no leading break.
        val text = listOfNotNull(info.title, info.message).joinToString("\n")
        // When both parts are null the joined text is empty and nothing is shown.
        if (text.isEmpty()) return
        val balloon = Balloon.Builder(context)
            .setArrowOrientation(ArrowOrientation.TOP)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setWidth(BalloonSizeSpec.WRAP)
            .setPadding(12)
            .setCornerRadius(4f)
            .setTextSize(14f)
            .setTextGravity(Gravity.START)
            .setText(text)
            .setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary))
            .setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_bg_tertiary))
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(true)
            .build()
        // Each call builds a new balloon that nothing keeps a reference to, so it closes only
        // through the click and touch-outside settings.
        balloon.showAlignBottom(anchor)
    }
}
