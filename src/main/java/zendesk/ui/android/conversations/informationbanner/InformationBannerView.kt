/*
 * Shows the Compose InformationBanner inside a FrameLayout and drives it from an
 * InformationBannerRendering. The Compose content reads two mutable state holders. Each render
 * call writes new values into them, which makes the banner recompose with the new text and color.
 */
package zendesk.ui.android.conversations.informationbanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import zendesk.ui.android.R
import zendesk.ui.android.Renderer

public class InformationBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderer<InformationBannerRendering> {

    private var rendering = InformationBannerRendering()

    private val text = mutableStateOf(rendering.state.text)
    /**
     * This is the fallback ARGB color, read once at construction and used whenever the state's
     * textColor is 0.
     */
    private val textDefaultColor = context.getColor(R.color.default_color_on_background)
    private val textColor = mutableStateOf(Color(textDefaultColor))

    init {
        ComposeView(context).apply {
            id = R.id.zuia_information_banner_compose_view
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            isFocusable = true
            setContent {
                InformationBanner(
                    text = text.value,
                    textColor = textColor.value
                )
            }
            // Inside apply, this refers to the ComposeView, so the frame gets it as its child.
            addView(this)
        }
        // Identity update copies the initial rendering into Compose state, so textColor takes the
        // state's color, or textDefaultColor when the state leaves it unset.
        render { rendering -> rendering }
    }

    override fun render(renderingUpdate: (InformationBannerRendering) -> InformationBannerRendering) {
        // The lambda receives the current rendering and its result replaces it, so callers can
        // derive the new state from the old one.
        rendering = renderingUpdate(rendering)
        text.value = rendering.state.text
        // Color.TRANSPARENT is 0, which is the state's default. So InformationBannerState(text =
        // "Hi") is drawn in textDefaultColor, and a fully transparent color cannot be chosen.
        textColor.value = Color(rendering.state.textColor.takeIf { it != 0 } ?: textDefaultColor)
    }
}
