/*
 * Draws the confirmation panel for ending a conversation: a close button aligned to the trailing
 * edge, then a centered lazy list with a title, a confirmation message and an end-conversation
 * button. EndConversationMenu resolves the shared sizes, scales the close icon by the font scale,
 * and loads the loading animation once before handing each piece to a private composable. All
 * state comes from the caller: colors, the loading and enabled flags, and both click callbacks.
 * The only state kept here is the interaction source that links the close button's clicks to its
 * focus border. Two previews render the idle and loading states.
 */
package zendesk.ui.android.conversation.endconversation

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import zendesk.ui.android.R as uiR
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.FocusBorder
import zendesk.ui.android.compose.utils.PreviewThemes

/**
 * Entry point of the menu. Every color is taken from the arguments, not from the theme.
 * buttonIsLoading chooses between the button label and the spinner. enabled reaches only the
 * animated painter's atEnd argument, not Button itself.
 */
@Composable
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Suppress("LongMethod", "LongParameterList")
fun EndConversationMenu(
    textColor: Color,
    closeButtonColor: Color,
    backgroundColor: Color,
    buttonTextColor: Color,
    buttonBackgroundColor: Color,
    buttonIsLoading: Boolean,
    enabled: Boolean,
    onCloseMenuButtonClicked: () -> Unit,
    onEndConversationButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the icon is scaled; the close button box keeps its fixed dimen size. For example, a
    // 24dp dimen at fontScale 1.5 gives a 36dp icon.
    val iconSize = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_close_button_icon_size)
    // The close icon grows with the user's font scale setting
    val scaledIconSize = LocalConfiguration.current.fontScale * iconSize
    // Loaded here even when the button is not loading, then passed down, so EndConversationButton
    // never resolves the resource itself.
    val composition = AnimatedImageVector.animatedVectorResource(uiR.drawable.zuia_animation_loading_juggle)

    // background is applied before padding, so the colored shape also covers the top and bottom
    // padding. Only the top corners are rounded, and the bottom corners stay square.
    Column(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_corner_radius),
                    topEnd = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_corner_radius),
                )
            )
            .padding(
                top = dimensionResource(id = uiR.dimen.zuia_vertical_spacing_large),
                bottom = dimensionResource(id = uiR.dimen.zuia_vertical_spacing_xxxlarge),
            )
            .testTag(tag = "ZUIEndConversationMenuTag"),
    ) {
        // Placed outside the LazyColumn, so it stays above the three list items and is not one of
        // them.
        CloseButton(closeButtonColor, onCloseMenuButtonClicked, scaledIconSize)

        // Items are separated by the xlarge vertical spacing and centered. The dimen's numeric
        // value is wrapped again as dp, so the gap equals the resource value.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(
                space = dimensionResource(id = uiR.dimen.zuia_vertical_spacing_xlarge).value.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                EndConversationMenuTitle(titleColor = textColor)
            }

            item {
                EndConversationMenuSubtitle(subtitleColor = textColor)
            }

            item {
                // Loading and enabled flags pass through unchanged, so this button's state depends
                // only on the caller's arguments.
                EndConversationButton(buttonTextColor, buttonBackgroundColor, composition, buttonIsLoading, enabled, onEndConversationButtonClicked)
            }
        }
    }
}

/**
 * Wraps an IconButton in FocusBorder. Both receive the same interactionSource, so focus and press
 * events from the clickable reach the border drawing.
 */
@Composable
private fun CloseButton(
    closeButtonColor: Color,
    onCloseMenuButtonClicked: () -> Unit,
    iconSize: Dp,
    modifier: Modifier = Modifier,
) {
    val focusBorderWidth = dimensionResource(uiR.dimen.zuia_end_conversation_menu_border_width)
    val closeButtonSize = dimensionResource(uiR.dimen.zuia_end_conversation_menu_close_button_size)
    // remember keeps one instance across recompositions. A fresh source on each pass would drop
    // the focus state FocusBorder reacts to.
    val interactionSource = remember { MutableInteractionSource() }
    val focusBorderPadding = dimensionResource(uiR.dimen.zuia_end_conversation_close_button_focus_border_padding)
    // fillMaxWidth followed by wrapContentWidth(Alignment.End) makes the wrapper span the row but
    // push the button to the trailing edge, inset by the small horizontal spacing.
    FocusBorder(
        closeButtonColor,
        focusBorderWidth,
        closeButtonSize,
        interactionSource,
        modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(uiR.dimen.zuia_horizontal_spacing_small))
            .wrapContentWidth(Alignment.End),
        PaddingValues(focusBorderPadding),
    ) {
        IconButton(
            onClick = onCloseMenuButtonClicked,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onCloseMenuButtonClicked
                )
                .testTag("ZUIEndConversationMenuCloseButtonTag"),
        ) {
            Icon(
                painter = painterResource(id = uiR.drawable.zuia_ic_cancel),
                contentDescription = stringResource(id = uiR.string.zuia_end_conversation_close_button_content_description),
                modifier = Modifier
                    .size(iconSize)
                    .testTag("ZUIEndConversationMenuCloseIconTag"),
                tint = closeButtonColor
            )
        }
    }
}

/**
 * Shows either the label or the animation inside a full-width Material3 Button. It has no enabled
 * argument, so the Button keeps its default enabled state.
 */
@Composable
@OptIn(ExperimentalAnimationGraphicsApi::class)
private fun EndConversationButton(
    buttonTextColor: Color,
    buttonBackgroundColor: Color,
    composition: AnimatedImageVector,
    buttonIsLoading: Boolean,
    enabled: Boolean,
    onEndConversationButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onEndConversationButtonClicked,
        modifier = modifier
            .fillMaxWidth()
            .testTag(tag = "ZUIEndConversationMenuButtonTag")
            .padding(horizontal = dimensionResource(id = uiR.dimen.zuia_end_conversation_horizontal_spacing_medium)),
        colors = ButtonDefaults.buttonColors(containerColor = buttonBackgroundColor, contentColor = buttonTextColor)
    ) {
        if (buttonIsLoading) {
            // The painter animates toward the vector's end state when atEnd (enabled) is true and
            // back toward the start when it is false. Tinting with buttonTextColor matches the
            // spinner to the label it replaces.
            Image(
                painter = rememberAnimatedVectorPainter(animatedImageVector = composition, atEnd = enabled),
                contentDescription = stringResource(id = uiR.string.zuia_accessibility_loading_label),
                colorFilter = ColorFilter.tint(buttonTextColor),
                modifier = Modifier.size(
                    dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_end_conversation_loading_animation_size)
                ),
            )
        } else {
            // Uses the same string resource as the menu title, so both always show identical text.
            Text(
                text = stringResource(id = uiR.string.zuia_end_conversation_button_label),
                textAlign = TextAlign.Center,
                color = buttonTextColor,
                style = TextStyle.Default.copy(
                    fontSize = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_text_size).value.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_text_line_height).value.sp,
                    letterSpacing = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_text_letter_spacing).value.sp,
                )
            )
        }
    }
}

/**
 * The title is made focusable and marked as a heading, so keyboard focus and accessibility heading
 * navigation can land on it, even though it is plain text.
 */
@Composable
private fun EndConversationMenuTitle(
    titleColor: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(id = uiR.string.zuia_end_conversation_button_label),
        color = titleColor,
        modifier = modifier
            .focusable()
            .semantics { heading() }
            .testTag(tag = "ZUIEndConversationMenuTitleTag")
            .padding(vertical = dimensionResource(id = uiR.dimen.zuia_vertical_spacing_large)),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_title_text_size).value.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_title_line_height).value.sp,
            letterSpacing = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_title_letter_spacing).value.sp,
        )
    )
}

/**
 * Shares the text size, line height and letter spacing dimens with the button label, but adds
 * horizontal inset so long messages wrap away from the panel edges.
 */
@Composable
private fun EndConversationMenuSubtitle(
    subtitleColor: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(id = uiR.string.zuia_end_conversation_confirmation_message),
        color = subtitleColor,
        modifier = modifier
            .padding(horizontal = dimensionResource(id = uiR.dimen.zuia_end_conversation_horizontal_spacing_medium))
            .testTag("ZUIEndConversationMenuSubtitleTag"),
        textAlign = TextAlign.Center,
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_text_size).value.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_text_line_height).value.sp,
            letterSpacing = dimensionResource(id = uiR.dimen.zuia_end_conversation_menu_text_letter_spacing).value.sp,
        )
    )
}

/**
 * Idle preview: the button shows its text label, with black text on a red button over a white
 * panel.
 */
@PreviewThemes
@Composable
private fun EndConversationMenuPreview() {
    UiComposeAndroidTheme {
        EndConversationMenu(
            textColor = Color.Black,
            closeButtonColor = Color.Black,
            backgroundColor = Color.White,
            buttonTextColor = Color.Black,
            buttonBackgroundColor = Color.Red,
            buttonIsLoading = false,
            enabled = true,
            onCloseMenuButtonClicked = {},
            onEndConversationButtonClicked = {},
        )
    }
}

/**
 * Same colors as the idle preview, with buttonIsLoading true, so the button renders the tinted
 * animation instead of the label.
 */
@PreviewThemes
@Composable
private fun EndConversationMenuLoadingPreview() {
    UiComposeAndroidTheme {
        EndConversationMenu(
            textColor = Color.Black,
            closeButtonColor = Color.Black,
            backgroundColor = Color.White,
            buttonTextColor = Color.Black,
            buttonBackgroundColor = Color.Red,
            buttonIsLoading = true,
            enabled = true,
            onCloseMenuButtonClicked = {},
            onEndConversationButtonClicked = {},
        )
    }
}
