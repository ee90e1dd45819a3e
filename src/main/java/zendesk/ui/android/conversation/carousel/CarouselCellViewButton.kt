/*
 * A carousel cell's action button. Its layout is inflated into this frame once, and setAction then
 * binds an action's text, colour, enabled state and click handler onto the inner text view.
 * Enabled buttons also get an accessibility-focused state whose ripple foreground depends on
 * whether this is the bottom button.
 */
package zendesk.ui.android.conversation.carousel

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import zendesk.ui.android.R
import zendesk.ui.android.internal.addAccessibilityFocusedState
import zendesk.ui.android.internal.lazyViewById

class CarouselCellViewButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily, so the lookup runs only after init has inflated the layout that holds this
     * view.
     */
    private val actionButton by lazyViewById<TextView>(R.id.zuia_carousel_list_item_article_button)

    init {
        inflate(context, R.layout.zuia_view_carousel_item_button, this)
    }

    fun setAction(cellAction: CarouselAction, textColor: Int, enabled: Boolean, isBottom: Boolean) {
        actionButton.text = cellAction.text
        actionButton.setTextColor(textColor)
        val rippleDrawable = if (isBottom) {
            R.drawable.zuia_ic_carousel_cell_action_ripple_bottom
        } else {
            R.drawable.zuia_ic_carousel_cell_action_ripple
        }
        actionButton.isEnabled = enabled
        // The click hands the bound action back to its own listener. The listener is set even when
        // the button is disabled, but a disabled view does not deliver clicks.
        actionButton.setOnClickListener { cellAction.clickListener.invoke(cellAction) }

        // Disabled buttons skip the focus styling and keep their previous accessibility
        // importance. The ripple chosen above is used only in this branch.
        if (enabled) {
            actionButton.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

            actionButton.addAccessibilityFocusedState(
                backgroundResId = R.drawable.zuia_ic_carousel_cell_action_background,
                backgroundStrokWidthResId = R.dimen.zuia_carousel_next_prev_stroke_width,
                textColor = textColor,
                foregroundDrawable = ContextCompat.getDrawable(context, rippleDrawable) as RippleDrawable
            )
        }
    }
}
