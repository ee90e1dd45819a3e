/*
 * Draws one line of notice text centred in a full-width Box. Its padding, font size, letter
 * spacing and line height all come from dimension resources, and its colour takes an alpha read
 * from an integer resource. The Box merges its children into one accessibility node, uses the text
 * as that node's description and carries a test tag so UI tests can find it. A themed preview
 * shows it on a Surface.
 */
package zendesk.ui.android.common.noticemessage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.floatResources

@Composable
fun NoticeMessage(text: String, color: Color, modifier: Modifier = Modifier) {
    // The helper loads this value from an integer resource. Because color.copy(alpha = ...)
    // replaces the alpha rather than scaling it, any alpha the caller put on the colour is
    // discarded.
    val textAlpha = floatResources(R.integer.zuia_activity_message_text_alpha)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .semantics(true) {
                // Passing true to semantics merges the descendants, so a screen reader announces
                // the whole box once as the text instead of reading the Text separately.
                contentDescription = text
            }
            .padding(vertical = dimensionResource(id = R.dimen.zuia_activity_message_container_padding_vertical))
            .testTag("ZUINoticeMessageTitleTag"),
        contentAlignment = Alignment.Center
    ) {
        // dimensionResource returns Dp, and .value.sp reuses only the number. A 14dp resource
        // becomes 14.sp, which then follows the user's font scale, while the padding stays in dp.
        Text(
            text = text,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.zuia_activity_message_padding_horizontal),
                vertical = dimensionResource(R.dimen.zuia_activity_message_text_padding_vertical)
            ),
            color = color.copy(alpha = textAlpha),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = dimensionResource(R.dimen.zuia_activity_message_text_size).value.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = dimensionResource(R.dimen.zuia_activity_message_letter_spacing).value.sp,
                lineHeight = dimensionResource(R.dimen.zuia_activity_message_line_height).value.sp
            )
        )
    }
}

@Composable
@PreviewThemes
private fun NoticeMessagePreview() = UiComposeAndroidTheme {
    Surface {
        // The preview takes its colour from colorOnBackground, so each theme variant shows the
        // matching text colour at the resource alpha.
        NoticeMessage("This is a notice message", color = colorResource(id = R.color.colorOnBackground))
    }
}
