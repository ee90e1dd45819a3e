/*
 * Hosts the Compose activity message inside a FrameLayout so it can be driven through the Renderer
 * interface. The view keeps the current rendering and mirrors its text and color into two snapshot
 * states that the ComposeView content reads. Render applies the update function to the rendering
 * and then writes those states, which makes the content recompose. The fields must be set up
 * before init, because the init block's content lambda and its render call both read them.
 */
package zendesk.ui.android.conversation.activitymessage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import zendesk.ui.android.R
import zendesk.ui.android.Renderer

class ActivityMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttrs, defStyleRes), Renderer<ActivityMessageRendering> {

    private var rendering: ActivityMessageRendering = ActivityMessageRendering()
    private val text: MutableState<String> = mutableStateOf(rendering.state.text)
    private val textDefaultColor = context.getColor(R.color.default_color_on_background)
    private val textColor: MutableState<Color> = mutableStateOf(Color(textDefaultColor))

    init {
        ComposeView(context).apply {
            id = R.id.zuia_activity_message_compose_view
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            isFocusable = true
            setContent {
                ActivityMessage(text = text.value, textColor = textColor.value)
            }
        }.also(::addView)
        // The identity update pushes the default rendering into the states, which applies the
        // fallback color from the resource.
        render { it }
    }

    override fun render(renderingUpdate: (ActivityMessageRendering) -> ActivityMessageRendering) {
        rendering = renderingUpdate(rendering)
        text.value = rendering.state.text
        // A color of 0 counts as unset and falls back to default_color_on_background. Any other
        // int is used as it is.
        textColor.value = Color(rendering.state.textColor.takeIf { it != 0 } ?: textDefaultColor)
    }
}
