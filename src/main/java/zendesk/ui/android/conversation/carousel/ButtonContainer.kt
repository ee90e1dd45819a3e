/*
 * Lays out a row of carousel action buttons, pushed against the end edge, with one ActionButton
 * for each CarouselButtonState in the given list. The caller supplies the colors, and every button
 * shares them. Each state supplies its own text, click handler, enabled flag and loading flag. The
 * private previews below render the container under UiComposeAndroidTheme with zero, one, three
 * and loading buttons.
 */
package zendesk.ui.android.conversation.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import zendesk.ui.android.R
import zendesk.ui.android.common.button.ActionButton
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes

/**
 * Container for carousel buttons with optional loading states.
 */
@Composable
fun ButtonContainer(
    textColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier,
    buttons: ImmutableList<CarouselButtonState> = persistentListOf()
) {
    // Padding is given as start, top, end, bottom, so the row gets medium horizontal spacing on
    // both sides, large spacing above and small spacing below. An empty list still yields a row
    // that takes this padding.
    Row(
        modifier = modifier.fillMaxWidth().padding(
            dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium),
            dimensionResource(id = R.dimen.zuia_spacing_large),
            dimensionResource(id = R.dimen.zuia_horizontal_spacing_medium),
            dimensionResource(id = R.dimen.zuia_spacing_small)
        ),
        horizontalArrangement = Arrangement.spacedBy(
            space = dimensionResource(id = R.dimen.zuia_spacing_xsmall),
            alignment = Alignment.End
        ),
        verticalAlignment = Alignment.Bottom
    ) {
        // Buttons are emitted in list order. Because spacedBy is aligned to End, they are packed
        // against the end edge with an xsmall gap between neighbours. Bottom vertical alignment
        // lines up their lower edges when heights differ, for example a loading button beside a
        // plain one.
        buttons.forEach { button ->
            ActionButton(
                text = button.text,
                textColor = textColor,
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                iconColor = iconColor,
                onClick = button.onClick,
                isEnabled = button.isEnabled,
                isLoading = button.isLoading
            )
        }
    }
}

/**
 * Uses the default empty list, so only the padded row is drawn.
 */
@PreviewThemes
@Composable
private fun ButtonContainerEmptyPreview() {
    UiComposeAndroidTheme {
        ButtonContainer(
            textColor = Color.Black,
            backgroundColor = Color.White,
            borderColor = Color.Black,
            iconColor = Color.Gray
        )
    }
}

@PreviewThemes
@Composable
private fun ButtonContainerSingleButtonPreview() {
    // Shows one button, with isEnabled and isLoading left at their CarouselButtonState defaults.
    UiComposeAndroidTheme {
        ButtonContainer(
            buttons = persistentListOf(
                CarouselButtonState(
                    text = "Add",
                    onClick = {}
                )
            ),
            textColor = Color.Black,
            backgroundColor = Color.White,
            borderColor = Color.Black,
            iconColor = Color.Gray
        )
    }
}

@PreviewThemes
@Composable
private fun ButtonContainerThreeButtonsPreview() {
    // Shows three buttons, to check the xsmall gaps and the end alignment of the row.
    UiComposeAndroidTheme {
        ButtonContainer(
            buttons = persistentListOf(
                CarouselButtonState(
                    text = "Add",
                    onClick = {}
                ),
                CarouselButtonState(
                    text = "Remove",
                    onClick = {}
                ),
                CarouselButtonState(
                    text = "View",
                    onClick = {}
                )
            ),
            textColor = Color.Black,
            backgroundColor = Color.White,
            borderColor = Color.Black,
            iconColor = Color.Gray
        )
    }
}

@PreviewThemes
@Composable
private fun ButtonContainerLoadingButtonPreview() {
    // Puts a loading button beside a plain one, so the loading state and the bottom alignment can
    // be compared side by side.
    UiComposeAndroidTheme {
        ButtonContainer(
            buttons = persistentListOf(
                CarouselButtonState(
                    text = "Add",
                    onClick = {},
                    isLoading = true
                ),
                CarouselButtonState(
                    text = "View",
                    onClick = {}
                )
            ),
            textColor = Color.Black,
            backgroundColor = Color.White,
            borderColor = Color.Black,
            iconColor = Color.Gray
        )
    }
}

/**
 * Passes the same two buttons and colors as the loading preview above.
 */
@PreviewThemes
@Composable
private fun ButtonContainerPreview() {
    UiComposeAndroidTheme {
        ButtonContainer(
            buttons = persistentListOf(
                CarouselButtonState(
                    text = "Add",
                    onClick = {},
                    isLoading = true
                ),
                CarouselButtonState(
                    text = "View",
                    onClick = {}
                )
            ),
            textColor = Color.Black,
            backgroundColor = Color.White,
            borderColor = Color.Black,
            iconColor = Color.Gray
        )
    }
}
