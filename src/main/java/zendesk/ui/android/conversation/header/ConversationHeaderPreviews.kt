/*
 * Renders ConversationHeader in Compose tooling previews. Each preview is a fixed mix of short or
 * long title and subtitle, a back icon string, and an optional OptionButton menu. Every call names
 * title and then passes three j32.a.current values by position. Kotlin allows that only because
 * title is the first parameter, so those values fill the second to fourth parameters in order. The
 * arguments some calls leave out (subtitle, backButtonIconDrawable, optionsMenuButton) must have
 * defaults in ConversationHeader. The previews share no state.
 */
package zendesk.ui.android.conversation.header

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import unnamed.j32

/**
 * Fullest mix: a subtitle, the literal "invalid-image" back icon, and an options button tinted
 * with the same j32.a.current.o value used for the second and third arguments.
 */
@Preview
@Composable
internal fun renderHeaderWithIconPreview() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        subtitle = "Message toolbar subtitle",
        backButtonIconDrawable = "invalid-image",
        optionsMenuButton = {
            OptionButton(
                buttonIconTintColor = j32.a.current.o,
                onMenuItemClick = {}
            )
        }
    )
}

/**
 * Long title and subtitle with the back icon string but no optionsMenuButton, so that parameter
 * takes its default.
 */
@Preview
@Composable
internal fun renderLongTitleHeaderPreview() {
    ConversationHeader(
        title = "Very very very very very Long Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        subtitle = "Very very very very very very Long Message toolbar subtitle",
        backButtonIconDrawable = "invalid-image"
    )
}

/**
 * Same long strings as the preview above, with an OptionButton added, so the two differ only in
 * the options menu.
 */
@Preview
@Composable
internal fun renderLongTitleAvatarPreview() {
    ConversationHeader(
        title = "Very very very very very Long Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        subtitle = "Very very very very very very Long Message toolbar subtitle",
        backButtonIconDrawable = "invalid-image",
        optionsMenuButton = {
            OptionButton(
                buttonIconTintColor = j32.a.current.o,
                onMenuItemClick = {}
            )
        }
    )
}

/**
 * Used only by the later previews; the earlier ones write the same text inline, so changing this
 * value leaves them unchanged.
 */
private const val InvalidImage = "invalid-image"

/**
 * Title and InvalidImage back icon only, with no subtitle and no options button.
 */
@Preview
@Composable
internal fun renderInvalidImageHeaderPreview() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        backButtonIconDrawable = InvalidImage
    )
}

/**
 * Same as the previous preview, with an OptionButton added.
 */
@Preview
@Composable
internal fun renderIconHeaderPreview() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        backButtonIconDrawable = InvalidImage,
        optionsMenuButton = {
            OptionButton(
                buttonIconTintColor = j32.a.current.o,
                onMenuItemClick = {}
            )
        }
    )
}

/**
 * Passes only the arguments every call here shares, so subtitle, back icon and options menu all
 * take their defaults.
 */
@Preview
@Composable
internal fun renderAccessibilityTitleHeader() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title"
    )
}

/**
 * Options button without backButtonIconDrawable, so the back icon takes its default.
 */
@Preview
@Composable
internal fun renderHeaderNoIconPreview() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        optionsMenuButton = {
            OptionButton(
                buttonIconTintColor = j32.a.current.o,
                onMenuItemClick = {}
            )
        }
    )
}

/**
 * Subtitle only, with no back icon string and no options button.
 */
@Preview
@Composable
internal fun renderSubtitleHeaderPreview() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        subtitle = "Message toolbar subtitle"
    )
}

/**
 * Short title and subtitle with the InvalidImage back icon and no options button.
 */
@Preview
@Composable
internal fun renderLongTitleSubtitlePreview() {
    ConversationHeader(
        title = "Message toolbar title",
        j32.a.current.o,
        j32.a.current.o,
        j32.a.current.n,
        onBackButtonClick = {},
        accessibilityTitle = "This is accessibility title",
        subtitle = "Message toolbar subtitle",
        backButtonIconDrawable = InvalidImage
    )
}
