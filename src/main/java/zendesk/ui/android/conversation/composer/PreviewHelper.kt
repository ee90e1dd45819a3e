/*
 * Values for composer previews: a border colour chosen by context and sample texts for testing
 * layout.
 */
package zendesk.ui.android.conversation.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import zendesk.ui.android.R

internal object PreviewHelper {

    /**
     * Returns the action-background colour when the composer sits on an action chip, otherwise the
     * on-background colour.
     */
    @Composable
    fun composerBorderColor(isOnActionChip: Boolean = false) = if (isOnActionChip) {
        colorResource(id = R.color.default_color_on_action_background)
    } else {
        colorResource(id = R.color.colorOnBackground)
    }

    /**
     * Six newline-separated lines, for previewing how the composer handles multi-line input.
     */
    const val TooLongText = "1\n2 🍣\n3 🍣\n4 🍣\n5 🍣\n6 🍣"

    /**
     * Sample right-to-left text for previewing the composer in RTL layouts.
     */
    const val rtlText = "سجسج سجسج سجسج"
}
