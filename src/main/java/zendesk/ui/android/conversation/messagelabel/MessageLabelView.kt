/*
 * Hosts MessageLabel in a ComposeView inside a FrameLayout so that classic view layouts can use
 * it. render applies an update function to the stored rendering, then copies its text and color
 * into Compose state, which recomposes the label. The init block adds the ComposeView and then
 * runs an identity render to load the default state.
 */
package zendesk.ui.android.conversation.messagelabel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

import zendesk.ui.android.R
import zendesk.ui.android.Renderer
import zendesk.ui.android.internal.getColorCompat

internal class MessageLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttrs,
    defStyleRes
), Renderer<MessageLabelRendering> {

    /**
     * This color is resolved once, at construction, and is used whenever a state carries color 0.
     */
    private val labelDefaultColor: Int = context.getColorCompat(R.color.colorOnBackground)
    private val composeView: ComposeView
    private var rendering: MessageLabelRendering = MessageLabelRendering()
    /**
     * These are Compose state fields, so writing them from render recomposes the content set in
     * init.
     */
    private var labelText by mutableStateOf<String?>("")
    private var labelColor by mutableStateOf(Color(labelDefaultColor))

    init {
        composeView = ComposeView(context).apply {
            id = R.id.zuia_conversation_message_label_view
            val marginSmall = context.resources.getDimensionPixelSize(R.dimen.zuia_horizontal_spacing_small)
            val marginBottom = context.resources.getDimensionPixelSize(R.dimen.zuia_vertical_spacing_medium)
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                marginStart = marginSmall
                marginEnd = marginSmall
                bottomMargin = marginBottom
            }

            setContent {
                MessageLabel(
                    text = labelText ?: "",
                    color = labelColor,
                )
            }
        }

        addView(composeView)

        render { it }
    }

    override fun render(renderingUpdate: (MessageLabelRendering) -> MessageLabelRendering) {
        val newRendering = renderingUpdate.invoke(rendering)
        rendering = newRendering

        labelText = newRendering.state.labelText
        // takeIf maps 0 to the default: a labelColor of 0 gives labelDefaultColor, while
        // 0xFF2196F3 is used as it is.
        labelColor = Color(newRendering.state.labelColor.takeIf { it != 0 } ?: labelDefaultColor)
    }
}
