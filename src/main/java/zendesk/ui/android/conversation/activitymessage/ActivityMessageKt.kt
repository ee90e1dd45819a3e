/*
 * Compose entry point for an activity message, which is shown as a NoticeMessage with the given
 * text and color. A preview renders a sample message under the library theme.
 */
package zendesk.ui.android.conversation.activitymessage

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import zendesk.ui.android.R
import zendesk.ui.android.common.noticemessage.NoticeMessage
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes

/**
 * Passes all three arguments unchanged to NoticeMessage, which decides everything about the look
 * except the text and its color.
 */
@Composable
fun ActivityMessage(text: String, textColor: Color, modifier: Modifier = Modifier) {
    NoticeMessage(text, textColor, modifier)
}

/**
 * The sample is wrapped in the library theme and a Surface, and its text color comes from the
 * colorOnBackground resource.
 */
@PreviewThemes
@Composable
private fun ActivityMessagePreview() {
    UiComposeAndroidTheme {
        Surface {
            ActivityMessage(
                text = "This is an activity message",
                textColor = colorResource(id = R.color.colorOnBackground)
            )
        }
    }
}
