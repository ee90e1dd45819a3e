/*
 * Renders the top bar of a conversation screen as one row: a back button, an optional avatar, a
 * title with an optional subtitle, and an optional trailing slot supplied by the caller.
 * ConversationHeader is the public entry point. It places the children left to right and passes
 * the text to TitleAndSubtitle, which draws it through Title and SubTitle. Both of those cap their
 * text at the same line count from an integer resource and end overflow with an ellipsis. An empty
 * string for subtitle or avatarUrl means the matching child is skipped, and a null optionButton
 * leaves the trailing slot empty. Sizes, paddings and text metrics are read from resources, and
 * the preview functions at the end render combinations of these parts.
 */
package zendesk.ui.android.conversation.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.FocusBorder
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.adaptiveWindowInsetsPadding
import zendesk.ui.android.compose.utils.applyFontPadding
import zendesk.ui.android.compose.utils.mirror
import zendesk.ui.android.conversation.avatar.Avatar

/**
 * Draws the back arrow inside FocusBorder; the same interaction source is handed both to
 * FocusBorder and to the clickable modifier, so the border and the click target see one stream of
 * interactions.
 */
@Composable
private fun BackButton(
    icon: Painter,
    borderColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps one interaction source across recompositions; creating a new one on each pass
    // would discard any interaction state the border is tracking.
    val interactionSource = remember { MutableInteractionSource() }
    // Read at composition time, so the label follows the current locale; it is attached to the
    // Icon rather than to the button.
    val contentDescription = stringResource(R.string.zuia_back_button_accessibility_label)
    // Arguments are passed by position, so they must stay in FocusBorder's parameter order:
    // colour, border width, size, interaction source, caller modifier, then inner padding built
    // from four separate dimension resources.
    FocusBorder(
        borderColor,
        dimensionResource(R.dimen.zuia_conversation_header_border_width),
        dimensionResource(R.dimen.zuia_conversation_header_back_button_size),
        interactionSource,
        modifier,
        PaddingValues(
            start = dimensionResource(R.dimen.zuia_conversation_header_back_button_padding_start),
            top = dimensionResource(R.dimen.zuia_conversation_header_back_button_padding_top),
            end = dimensionResource(R.dimen.zuia_conversation_header_back_button_padding_end),
            bottom = dimensionResource(R.dimen.zuia_conversation_header_back_button_padding_bottom)
        )
    ) {
        // Clicks go through the clickable modifier, which shares its interaction source with the focus border.
        IconButton(
            onClick = onClick,
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
            enabled = false
        ) {
            // The tint reuses borderColor, so the arrow and its border always share one colour.
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.mirror(),
                tint = borderColor
            )
        }
    }
}

/**
 * titleContentDescription defaults to title, so accessibility services read the visible text
 * unless the caller overrides it. The empty-string defaults for subtitle and avatarUrl are the
 * values that hide those parts. onBackClick is passed through unchanged to BackButton.
 */
@Composable
public fun ConversationHeader(
    title: String,
    titleColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    titleContentDescription: String = title,
    subtitle: String = "",
    avatarUrl: String = "",
    optionButton: (@Composable () -> Unit)? = null
) {

    // Modifiers apply from the outside in. Because background comes before the inset padding, the
    // background colour also fills the inset area. heightIn sets only a minimum, so the row can
    // grow taller when the title or subtitle wraps onto more lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = dimensionResource(R.dimen.zuic_message_toolbar_height))
            .background(backgroundColor)
            .testTag("ConversationHeaderTestTag")
            .adaptiveWindowInsetsPadding(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The back button is always the first child. Its test tag sits on the modifier that
        // BackButton forwards to FocusBorder.
        BackButton(
            icon = painterResource(R.drawable.zuia_ic_arrow_back),
            borderColor = borderColor,
            onClick = onBackClick,
            modifier = Modifier.testTag("ConversationHeaderBackButtonTestTag")
        )

        // Only an empty string hides the avatar, so a URL made only of spaces still counts as
        // non-empty and still renders Avatar.
        if (avatarUrl.isNotEmpty()) {
            Avatar(
                url = avatarUrl,
                placeholderRes = R.drawable.zuia_conversation_avatar_default,
                shape = CircleShape
            )
        }

        // Inside a Row, weight(1f) measures the unweighted children first, and the text column
        // takes whatever width remains. As a result the option slot stays at the far end, and long
        // text is ellipsized instead of pushing that slot off screen.
        TitleAndSubtitle(
            title = title,
            titleContentDescription = titleContentDescription,
            titleColor = titleColor,
            modifier = Modifier.weight(1f),
            subtitle = subtitle,
        )

        // The slot is invoked only when non-null, and its content sets its own size.
        optionButton?.invoke()
    }
}

/**
 * Each dimension's dp value is reused as an sp number. For example, a 12dp resource gives value
 * 12f, which becomes 12.sp, so the subtitle scales with the user's font size setting. The weight
 * is fixed at Normal.
 */
@Composable
private fun SubTitle(
    text: String,
    color: Color,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = text,
        color = color,
        maxLines = integerResource(id = R.integer.zuia_conversation_header_maximum_line),
        overflow = TextOverflow.Ellipsis,
        style = TextStyle.Default.copy(
            fontSize = dimensionResource(id = R.dimen.zuia_conversation_header_subtitle_text_size).value.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = dimensionResource(id = R.dimen.zuia_conversation_header_subtitle_letter_spacing).value.sp,
            lineHeight = dimensionResource(id = R.dimen.zuia_conversation_header_subtitle_line_height).value.sp
        ).applyFontPadding()
    )
}

/**
 * Unlike SubTitle, the style comes from the caller; the line cap and ellipsis come from the same
 * resource SubTitle uses.
 */
@Composable
private fun Title(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = text,
        color = color,
        maxLines = integerResource(id = R.integer.zuia_conversation_header_maximum_line),
        overflow = TextOverflow.Ellipsis,
        style = style
    )
}

/**
 * Stacks the title above an optional subtitle, with equal large spacing on both sides. The
 * subtitle reuses titleColor, so both lines always share one colour.
 */
@Composable
private fun TitleAndSubtitle(
    title: String,
    titleContentDescription: String,
    titleColor: Color,
    modifier: Modifier = Modifier,
    subtitle: String = "",
) {

    Column(
        modifier = modifier.padding(
            start = dimensionResource(R.dimen.zuia_spacing_large),
            end = dimensionResource(R.dimen.zuia_spacing_large)
        ),
        verticalArrangement = Arrangement.Top
    ) {

        // The title is SemiBold, and its sizes use the same dp-to-sp reuse as SubTitle.
        Title(
            modifier = Modifier
                .semantics {
                    // Setting contentDescription makes accessibility services announce
                    // titleContentDescription in place of the visible text.
                    contentDescription = titleContentDescription
                    // heading() marks the title as a heading, so screen-reader heading navigation
                    // can jump straight to it.
                    heading()
                }
                .testTag("ConversationHeaderTitleTestTag"),
            text = title,
            color = titleColor,
            style = TextStyle.Default.copy(
                fontSize = dimensionResource(id = R.dimen.zuia_conversation_header_title_text_size).value.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = dimensionResource(id = R.dimen.zuia_conversation_header_title_letter_spacing).value.sp,
                lineHeight = dimensionResource(id = R.dimen.zuia_conversation_header_title_line_height).value.sp
            ).applyFontPadding()
        )

        // The subtitle is drawn only when non-empty. Its bottom padding borrows the small bubble
        // radius dimension as spacing under the text.
        if (subtitle.isNotEmpty()) {
            SubTitle(
                text = subtitle,
                color = titleColor,
                modifier = Modifier
                    .padding(
                        bottom = dimensionResource(R.dimen.zuia_bubble_radius_small)
                    )
                    .testTag("ConversationHeaderSubtitleTestTag")
            )
        }
    }
}

/**
 * Uses long title and subtitle strings so the preview shows both being cut at the line cap with an
 * ellipsis, alongside the avatar.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleSubtitleTruncatedAvatarBackButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "A very long conversation title that does not fit on a single line of the header",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            subtitle = "A very long conversation subtitle that does not fit on a single line of the header",
            avatarUrl = "https://avatar.example/avatar.png",
        )
    }
}

/**
 * The same long text with an option slot added checks that the weighted text column still leaves
 * room at the end for the trailing content.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleSubtitleTruncatedAvatarBackAndOptionButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "A very long conversation title that does not fit on a single line of the header",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            subtitle = "A very long conversation subtitle that does not fit on a single line of the header",
            avatarUrl = "https://avatar.example/avatar.png",
            optionButton = { Text(text = "Option") },
        )
    }
}

/**
 * With no avatar or subtitle, the title sits directly between the back button and the option slot.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleBackAndOptionButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            optionButton = { Text(text = "Option") },
        )
    }
}

/**
 * Shows the subtitle below a short title, with no avatar and no trailing content.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleSubtitlePreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            subtitle = "Subtitle",
        )
    }
}

/**
 * The minimal case uses only the required arguments, so every optional part falls back to its
 * hidden default.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleBackButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
        )
    }
}

/**
 * Shows the avatar between the back button and a single-line title.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleAvatarBackButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            avatarUrl = "https://avatar.example/avatar.png",
        )
    }
}

/**
 * Every optional part is present here, with short text so nothing is truncated.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleSubtitleAvatarBackAndOptionButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            subtitle = "Subtitle",
            avatarUrl = "https://avatar.example/avatar.png",
            optionButton = { Text(text = "Option") },
        )
    }
}

/**
 * Avatar and option slot with no subtitle, so the column holds the title alone.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleAvatarBackAndOptionButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            avatarUrl = "https://avatar.example/avatar.png",
            optionButton = { Text(text = "Option") },
        )
    }
}

/**
 * Avatar and subtitle without an option slot, so the text column extends to the row's end.
 */
@PreviewThemes
@Composable
private fun ConversationHeaderTitleSubtitleAvatarBackButtonPreview() {
    UiComposeAndroidTheme {
        ConversationHeader(
            title = "Title",
            titleColor = Color.Black,
            borderColor = Color.Black,
            backgroundColor = Color.White,
            onBackClick = {},
            subtitle = "Subtitle",
            avatarUrl = "https://avatar.example/avatar.png",
        )
    }
}
