/*
 * Draws a small pill-shaped text label tinted from a single color, along with a design preview.
 * The one backgroundColor is used at full strength for the text and, with alphas read from
 * resources, for the fill and the border. Sizes, padding, corner radius, typography and the
 * default text all come from resources.
 */
package zendesk.ui.android.conversations.cell

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import unnamed.j32
import unnamed.q8b
import unnamed.vq4
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.floatResources

/**
 * The shape is passed to both background and border so the fill and the outline follow the same
 * rounded edge.
 */
@Composable
internal fun EndedLabel(
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.zuia_end_conversation_pill_label),
    // The corner radius resource is a percentage of the label size.
    shape: RoundedCornerShape = RoundedCornerShape(CornerSize(integerResource(R.integer.zuia_ended_label_corner_radius)))
) {
    // The alphas are stored as dimension resources and read through floatResources; each one
    // replaces the color's own alpha rather than multiplying it.
    val backgroundAlpha: Float = floatResources(R.dimen.zuia_ended_label_background_alpha)
    val borderAlpha: Float = floatResources(R.dimen.zuia_ended_label_border_alpha)
    // Background and border come before padding in the chain, so they cover the padded area and
    // the text sits inset within the pill. Text longer than two lines is cut off with an ellipsis.
    // Each dimension's raw number is reused as sp, so a 12dp resource becomes 12.sp and scales
    // with the user's font size.
    Text(
        text = text,
        modifier = q8b.j(modifier)
            .background(
                color = backgroundColor.copy(alpha = backgroundAlpha),
                shape = shape
            )
            .border(
                width = dimensionResource(R.dimen.zuia_ended_label_border_width),
                color = backgroundColor.copy(alpha = borderAlpha),
                shape = shape
            )
            .padding(
                vertical = dimensionResource(R.dimen.zuia_ended_label_padding_vertical),
                horizontal = dimensionResource(R.dimen.zuia_ended_label_padding_horizontal)
            )
            .testTag("ZUIEndedLabelTag"),
        color = backgroundColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(R.dimen.zuia_ended_label_text_size).value.sp,
            lineHeight = dimensionResource(R.dimen.zuia_ended_label_line_height).value.sp,
            letterSpacing = dimensionResource(R.dimen.zuia_ended_label_letter_spacing).value.sp,
            fontWeight = vq4.b
        )
    )
}

@PreviewThemes
@Composable
private fun EndedLabelPreview() {
    // The label is wrapped in the theme and a Surface so the preview renders inside the themed
    // environment.
    UiComposeAndroidTheme {
        Surface {
            EndedLabel(backgroundColor = j32.a.current.o)
        }
    }
}
