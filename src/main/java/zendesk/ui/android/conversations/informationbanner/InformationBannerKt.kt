/*
 * Exposes the banner as a public composable that hands its text, color and modifier to
 * NoticeMessage, plus a themed preview of it.
 */
package zendesk.ui.android.conversations.informationbanner

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import zendesk.ui.android.R
import zendesk.ui.android.common.noticemessage.NoticeMessage
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes

@Composable
public fun InformationBanner(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // The arguments go through unchanged, so layout and text styling come from NoticeMessage
    // alone.
    NoticeMessage(text, textColor, modifier)
}

@PreviewThemes
@Composable
private fun InformationBannerPreview() {
    // The preview is wrapped in the library theme and a Surface, so the banner is drawn on a
    // themed background.
    UiComposeAndroidTheme {
        Surface {
            InformationBanner(
                text = "This is a information banner message",
                textColor = colorResource(R.color.colorOnBackground)
            )
        }
    }
}
