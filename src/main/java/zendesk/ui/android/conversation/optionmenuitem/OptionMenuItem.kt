/*
 * Draws one full-width, tappable menu row: a tinted icon, a fixed gap, then a text label, with a
 * themed preview below. The whole row is a single click target with a ripple in the caller's
 * color. Accessibility sees the row as one button announced by its label. Every size comes from
 * dimension resources.
 */
package zendesk.ui.android.conversation.optionmenuitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes

@Composable
internal fun OptionMenuItem(
    text: String,
    textColor: Color,
    @DrawableRes
    iconRes: Int,
    iconTint: Color,
    rippleColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The icon grows together with the user's font scale.
    val factor = LocalConfiguration.current.fontScale
    // For example, a 24dp resource at font scale 1.3 gives a 31.2dp icon.
    val iconSize = dimensionResource(R.dimen.zuia_option_menu_item_icon_size) * factor
    // Clickable comes before padding, so the touch area and the ripple both include the padded
    // space around the icon and text.
    val currentModifier = modifier
        .fillMaxWidth()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = rippleColor),
            onClick = onClick
        )
        .padding(
            horizontal = dimensionResource(R.dimen.zuia_horizontal_spacing_medium),
            vertical = dimensionResource(R.dimen.zuia_vertical_spacing_large)
        )
        .testTag("OptionMenuItemTestTag")
        .clearAndSetSemantics {
            // Clearing the child semantics and setting them here makes the Icon and Text a single
            // Button node for screen readers.
            role = Role.Button
            // The label is read once, as the row's description, because the Text's own semantics
            // were cleared above.
            contentDescription = text
        }
    Row(
        modifier = currentModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative; the row's content description already carries the meaning.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconTint
        )
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium)))
        // Each text dimension keeps its numeric dp value but is used as sp, so a 16dp resource
        // becomes 16.sp and scales with the user's font setting like the icon.
        Text(
            text = text,
            color = textColor,
            style = TextStyle(
                fontSize = dimensionResource(R.dimen.zuia_option_menu_item_text_size).value.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = dimensionResource(R.dimen.zuia_option_menu_item_letter_spacing).value.sp,
                lineHeight = dimensionResource(R.dimen.zuia_option_menu_item_line_height).value.sp
            )
        )
    }
}

@PreviewThemes
@Composable
private fun OptionMenuItemPreview() {
    UiComposeAndroidTheme {
        Surface {
            // The preview uses fixed black colors and a no-op click just to render the layout in
            // each preview theme.
            OptionMenuItem(
                text = stringResource(id = R.string.zuia_options_menu_download_transcript_label),
                textColor = Color.Black,
                iconRes = R.drawable.zuia_ic_download_transcript,
                iconTint = Color.Black,
                rippleColor = MaterialTheme.colorScheme.onBackground,
                onClick = {}
            )
        }
    }
}
