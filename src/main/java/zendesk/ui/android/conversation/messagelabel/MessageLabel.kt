/*
 * Shows a message author label as text, with its size, line height and letter spacing taken from
 * dimension resources. The label gets its own accessibility description and can take focus. Two
 * previews show it in the app theme, one with an AI suffix and one without.
 */
package zendesk.ui.android.conversation.messagelabel

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes

@Composable
internal fun MessageLabel(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    // The string resource is formatted with the label text as its argument, so screen readers hear
    // the visible text inside that formatted phrase.
    val labelContentDescription = stringResource(R.string.zuia_accessibility_author_label, text)
    // Each dimension resource is read in dp, and its raw number is reused as sp, so a 12dp
    // resource becomes 12sp and scales with the user's font size setting.
    Text(
        text = text,
        modifier = modifier
            .wrapContentHeight()
            .testTag("MessageLabelTextTestTag")
            .semantics {
                // Setting contentDescription replaces the raw text as what accessibility services
                // read, and the focusable modifier that follows lets focus stop on the label.
                contentDescription = labelContentDescription
            }
            .focusable(),
        color = color,
        style = TextStyle.Default.copy(
            lineHeight = TextUnit(
                dimensionResource(R.dimen.zuia_message_label_line_height).value,
                type = TextUnitType.Sp
            ),
            letterSpacing = TextUnit(
                dimensionResource(R.dimen.zuia_message_label_letter_spacing).value,
                type = TextUnitType.Sp
            ),
            fontSize = TextUnit(
                dimensionResource(R.dimen.zuia_message_label_text_size).value,
                type = TextUnitType.Sp
            ),
        ),
    )
}

@PreviewThemes
@Composable
private fun MessageLabelAIPreview() {
    UiComposeAndroidTheme {
        MessageLabel(
            text = "Answer Bot · AI",
            color = MaterialTheme.colorScheme.primary
        )
    }
}

@PreviewThemes
@Composable
private fun MessageLabelPreview() {
    UiComposeAndroidTheme {
        MessageLabel(
            text = "Answer Bot",
            color = MaterialTheme.colorScheme.primary
        )
    }
}
