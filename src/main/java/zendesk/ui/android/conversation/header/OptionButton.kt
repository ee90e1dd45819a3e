/*
 * Draws the conversation header's options icon button inside FocusBorder, with the icon tinted in
 * the same color that FocusBorder receives. A single MutableInteractionSource is shared by
 * FocusBorder and the clickable modifier on the IconButton, so both see the same press and focus
 * events. Padding and label default to dimension and string resources, so callers usually pass
 * only a color and a click handler. A preview shows the button on a white surface.
 */
package zendesk.ui.android.conversation.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import zendesk.ui.android.R
import zendesk.ui.android.compose.utils.FocusBorder
import zendesk.ui.android.compose.utils.PreviewThemes

/**
 * The padding and label defaults are read from resources during composition, so they follow the
 * current configuration unless the caller passes its own values.
 */
@Composable
internal fun OptionButton(
    labelColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(
        start = dimensionResource(id = R.dimen.zuia_conversation_header_option_button_padding_start),
        top = dimensionResource(id = R.dimen.zuia_conversation_header_option_button_padding_top),
        end = dimensionResource(id = R.dimen.zuia_conversation_header_option_button_padding_end),
        bottom = dimensionResource(id = R.dimen.zuia_conversation_header_option_button_padding_bottom),
    ),
    label: String = stringResource(R.string.zuia_options_button_accessibility_label),
) {
    // remember keeps one instance across recompositions, so FocusBorder and the clickable go on
    // sharing the same interaction state.
    val emitter = remember { MutableInteractionSource() }

    // The arguments are positional: color, border width, button size, the shared interaction
    // source, the caller's modifier with the test tag added, and padding.
    FocusBorder(
        labelColor,
        dimensionResource(id = R.dimen.zuia_conversation_header_border_width),
        dimensionResource(id = R.dimen.zuia_conversation_header_option_button_size),
        emitter,
        modifier.testTag("OptionButtonTestTag"),
        padding,
    ) {
        // Clicks and focus go through the outer clickable so the focus border follows its interactions
        IconButton(
            onClick = onClick,
            modifier = Modifier.clickable(
                interactionSource = emitter,
                indication = null,
                onClick = onClick
            ),
            enabled = false,
        ) {
            // The label becomes the icon's content description, which screen readers announce for
            // this button.
            Icon(
                painter = painterResource(id = R.drawable.zuia_more_options),
                contentDescription = label,
                tint = labelColor,
            )
        }
    }
}

@PreviewThemes
@Composable
private fun OptionButtonPreview() {
    Surface(
        modifier = Modifier.background(Color.White, shape = RectangleShape),
        content = {
            OptionButton(
                labelColor = Color.Blue,
                onClick = {},
                modifier = Modifier
            )
        },
    )
}
