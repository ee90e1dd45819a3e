/*
 * Previews OptionButton on its own, tinted with w22.b and given an empty menu-item click handler.
 */
package zendesk.ui.android.conversation.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import unnamed.w22

@Preview
@Composable
internal fun renderOptionButtonDefaultPreview() {
    OptionButton(
        buttonIconTintColor = w22.b,
        onMenuItemClick = {}
    )
}
