/*
 * A chat message composer in Jetpack Compose: one row holding an optional attach button, a
 * bordered text field and a send button that animates in and out. MessageComposer keeps its own
 * saved TextFieldValue and reports each edit upward through onComposerTextChanged. It reads
 * composerText back into the field only when shouldTakeTextFromVM is set. The send button's
 * visibility comes from composerText, not from the local value, so a caller must feed edits back
 * for the button to appear. ComposerTextField wraps BasicTextField with length clamping, key
 * preview handling and a placeholder. Both buttons go through ButtonFocusBorder, which shares one
 * interaction source between FocusBorder and the click target.
 */
package zendesk.ui.android.conversation.composer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.FocusBorder
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.applyFontPadding
import zendesk.ui.android.compose.utils.floatResources

/**
 * The field owns its text, caret and IME composition locally, and the caller only sees plain
 * strings. With the default shouldTakeTextFromVM = false, composerText seeds the first value and
 * later drives only the send button's visibility. maxLength defaults to Int.MAX_VALUE, so by
 * default take() never shortens the text.
 */
@Composable
fun MessageComposer(
    composerText: String,
    onComposerTextChanged: (String) -> Unit,
    showAttachment: Boolean,
    sendButtonColor: Color,
    attachButtonColor: Color,
    borderColor: Color,
    backgroundColor: Color,
    textColor: Color,
    cursorColor: Color,
    focusBorderColor: Color,
    onAttachButtonClicked: () -> Unit,
    onSendButtonClicked: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    shouldTakeTextFromVM: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
) {
    // The labels are resolved once per composition. hintLabel is used again as the placeholder's
    // content description.
    val sendButtonLabel = stringResource(R.string.zuia_send_button_accessibility_label)
    val attachButtonLabel = stringResource(R.string.zuia_label_add_attachments)
    val hintLabel = stringResource(R.string.zuia_hint_type_message)
    // The start padding depends on whether the attach button occupies the row's leading slot; the
    // end padding always uses the horizontal value.
    val paddingStart = if (showAttachment) {
        dimensionResource(R.dimen.zuia_message_composer_layout_padding_start_with_attachment)
    } else {
        dimensionResource(R.dimen.zuia_message_composer_layout_padding_horizontal)
    }
    val paddingVertical = dimensionResource(R.dimen.zuia_message_composer_layout_padding_vertical)
    val paddingEnd = dimensionResource(R.dimen.zuia_message_composer_layout_padding_horizontal)

    // Text value locally cached
    var textFieldValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        // This initializer runs only on first composition, with the caret at offset 0.
        // TextFieldValue.Saver keeps text and selection across configuration changes, so a
        // restored value wins over a new composerText until the effect below syncs it.
        mutableStateOf(TextFieldValue(text = composerText))
    }

    // The effect restarts whenever composerText changes, including the echo of the field's own
    // edits. For example, typing "hi" calls onComposerTextChanged("hi"); the parent passes "hi"
    // back, the texts match, and nothing is reset.
    LaunchedEffect(composerText) {
        if (shouldTakeTextFromVM && textFieldValue.text != composerText) {
            // Text that already matches keeps its caret. Other text replaces the value with the
            // caret placed at the end, dropping any IME composition.
            textFieldValue = TextFieldValue(text = composerText, selection = TextRange(composerText.length))
        }
    }

    // The padded container row holds the attach button, then the field, with the send button
    // inside the field's border.
    ComposerContainer(
        backgroundColor = backgroundColor,
        paddingValues = PaddingValues(
            start = paddingStart,
            top = paddingVertical,
            end = paddingEnd,
            bottom = paddingVertical,
        ),
        modifier = modifier,
    ) {
        // With showAttachment false the button is not composed at all, and the smaller start
        // padding above takes its place.
        if (showAttachment) {
            AttachmentButton(
                painter = painterResource(R.drawable.zuia_ic_attach),
                focusBorderColor = focusBorderColor,
                iconColor = attachButtonColor,
                contentDescription = attachButtonLabel,
                onClick = onAttachButtonClicked,
            )
        }
        // Every edit updates the local state first and then notifies the caller. Cursor updates
        // from the key handler collapse the selection to one offset. On send, the text is trimmed,
        // the local value is cleared, and then onSendButtonClicked gets the trimmed string.
        // Clearing does not call onComposerTextChanged, so the caller has to reset composerText
        // itself, as the previews do. isNotBlank hides the button for input such as "   ".
        ComposerTextField(
            textFieldValue = textFieldValue,
            cursorColor = cursorColor,
            borderColor = borderColor,
            onValueChange = { newValue ->
                textFieldValue = newValue
                onComposerTextChanged(newValue.text)
            },
            onFocusChanged = onFocusChanged,
            onUpdateCursorPosition = { position ->
                textFieldValue = textFieldValue.copy(selection = TextRange(position, position))
            },
            maxLength = maxLength,
            textColor = textColor,
            placeholder = {
                ComposerPlaceholder(
                    text = stringResource(R.string.zuia_hint_type_message),
                    textColor = textColor.copy(
                        alpha = floatResources(R.dimen.zuia_message_composer_text_field_placeholder_text_alpha),
                    ),
                    contentDescription = hintLabel,
                )
            },
            trailingContent = {
                SendButton(
                    painter = painterResource(R.drawable.zuia_ic_send),
                    focusBorderColor = focusBorderColor,
                    iconColor = sendButtonColor,
                    contentDescription = sendButtonLabel,
                    isVisible = composerText.isNotBlank(),
                    onClick = {
                        val message = textFieldValue.text.trim()
                        textFieldValue = TextFieldValue(text = "")
                        onSendButtonClicked(message)
                    },
                )
            },
        )
    }
}

/**
 * The outer row stretches to full width and has a minimum height. It is marked as a traversal
 * group, so accessibility services move through its buttons and field as one unit.
 */
@Composable
private fun ComposerContainer(
    backgroundColor: Color,
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // The modifier order matters. defaultMinSize and background come before padding, so the
    // minimum height includes the padding and the background also fills the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(R.dimen.zuia_message_composer_layout_height))
            .background(backgroundColor, RectangleShape)
            .padding(paddingValues)
            .semantics { isTraversalGroup = true },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Content runs in RowScope, so children such as the text field's row can take weight.
        content()
    }
}

/**
 * A bordered row in which the BasicTextField takes the remaining width and trailingContent sits
 * after it inside the same rounded border. Edits are clamped before they reach onValueChange.
 */
@Composable
private fun ComposerTextField(
    textFieldValue: TextFieldValue,
    cursorColor: Color,
    borderColor: Color,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onUpdateCursorPosition: (Int) -> Unit,
    modifier: Modifier = Modifier,
    maxLength: Int = Int.MAX_VALUE,
    textColor: Color = Color.Unspecified,
    placeholder: @Composable () -> Unit = {},
    trailingContent: @Composable () -> Unit,
) {
    // The same radius shapes the border. The focus manager and layout direction are passed only to
    // composerKeyEventHandler.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.zuia_message_composer_radius))
    val focusManager = LocalFocusManager.current
    val layoutDirection = LocalLayoutDirection.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = dimensionResource(R.dimen.zuia_message_composer_border_width),
                color = borderColor,
                shape = shape,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The value shown is always the caller's textFieldValue, so the field changes only when
        // onValueChange leads to new state upstream.
        BasicTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                // The entered text is cut to maxLength characters
                onValueChange(
                    TextFieldValue(
                        AnnotatedString(newValue.text.take(maxLength)),
                        newValue.selection,
                        newValue.composition,
                    ),
                )
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.zuia_message_composer_text_field_size))
                .onFocusChanged { focusState -> onFocusChanged(focusState.hasFocus) }
                .testTag("ZUIComposerFieldTestTag")
                .onPreviewKeyEvent { keyEvent ->
                    composerKeyEventHandler(
                        keyEvent,
                        textFieldValue,
                        focusManager,
                        layoutDirection,
                        onUpdateCursorPosition,
                    )
                },
            textStyle = TextStyle(
                color = textColor,
                fontSize = dimensionResource(R.dimen.zuia_message_composer_text_font_size).value.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = floatResources(R.dimen.zuia_message_composer_letter_spacing).sp,
                lineHeight = dimensionResource(R.dimen.zuia_message_composer_line_height).value.sp,
            ).applyFontPadding(),
            keyboardOptions = ComposerAttributes.KeyboardOptions,
            maxLines = composerMaxLinesCount(),
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(
                            start = dimensionResource(R.dimen.zuia_message_composer_text_padding_start),
                            top = dimensionResource(R.dimen.zuia_message_composer_text_padding_vertical),
                            end = dimensionResource(R.dimen.zuia_message_composer_text_padding_end),
                            bottom = dimensionResource(R.dimen.zuia_message_composer_text_padding_vertical),
                        ),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The placeholder is drawn first and the inner field second, so the caret
                    // draws over the hint. The hint disappears as soon as the text has any
                    // character, even a space.
                    if (textFieldValue.text.isEmpty()) {
                        placeholder()
                    }
                    innerTextField()
                }
            },
        )
        // The trailing slot sits inside the bordered row, so the send button appears within the
        // field's outline.
        trailingContent()
    }
}

/**
 * A one-line hint that ellipsizes instead of wrapping. Its font size and line height match the
 * text field, so it fits the field's minimum height.
 */
@Composable
private fun ComposerPlaceholder(
    text: String,
    textColor: Color,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    val textStyle = TextStyle(
        fontSize = dimensionResource(R.dimen.zuia_message_composer_text_font_size).value.sp,
        lineHeight = dimensionResource(R.dimen.zuia_message_composer_line_height).value.sp,
    ).applyFontPadding()

    Text(
        text = text,
        modifier = modifier
            .wrapContentHeight()
            .semantics { this.contentDescription = contentDescription }
            .testTag("ZUIComposerFieldPlaceholderTextTestTag"),
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = textStyle,
    )
}

/**
 * A thin wrapper around ButtonFocusBorder that adds the attachment test tags. Its onClick is the
 * caller's onAttachButtonClicked, unchanged.
 */
@Composable
private fun AttachmentButton(
    painter: Painter,
    focusBorderColor: Color,
    iconColor: Color,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ButtonFocusBorder(
        painter = painter,
        focusBorderColor = focusBorderColor,
        iconColor = iconColor,
        contentDescription = contentDescription,
        onClick = onClick,
        buttonTestTag = "ZUIAttachmentButtonTestTag",
        iconTestTag = "ZUIAttachmentIconTestTag",
        modifier = modifier,
    )
}

/**
 * The send button, shown or hidden with an animation. MessageComposer passes
 * composerText.isNotBlank() as isVisible.
 */
@Composable
private fun SendButton(
    painter: Painter,
    focusBorderColor: Color,
    iconColor: Color,
    contentDescription: String,
    isVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This reads the layout direction from the Android Configuration, not from
    // LocalLayoutDirection as ComposerTextField does, and passes it to both transition builders.
    val layoutDirection = LocalConfiguration.current.layoutDirection

    // The fixed size and the circle clip sit on the AnimatedVisibility node, so the content is
    // bounded to a circle while it enters and exits.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier
            .size(dimensionResource(R.dimen.zuia_message_composer_send_button_size))
            .clip(CircleShape)
            .background(Color.Transparent, RectangleShape),
        enter = sendButtonEnterTransition(layoutDirection),
        exit = sendButtonExitTransition(layoutDirection),
        label = "SendingIconAnimatedVisibility",
    ) {
        ButtonFocusBorder(
            painter = painter,
            focusBorderColor = focusBorderColor,
            iconColor = iconColor,
            contentDescription = contentDescription,
            onClick = onClick,
            buttonTestTag = "ZUISendButtonTestTag",
            iconTestTag = "ZUISendIconTestTag",
        )
    }
}

/**
 * The icon button sits inside FocusBorder and shares one MutableInteractionSource with it. The
 * border size and icon size both come from resources.
 */
@Composable
private fun ButtonFocusBorder(
    painter: Painter,
    focusBorderColor: Color,
    iconColor: Color,
    contentDescription: String,
    onClick: () -> Unit,
    buttonTestTag: String,
    iconTestTag: String,
    modifier: Modifier = Modifier,
) {
    // remember keeps the same interaction source across recompositions, so the interactions
    // FocusBorder observes stay tied to this button.
    val interactionSource = remember { MutableInteractionSource() }

    FocusBorder(
        focusBorderColor,
        dimensionResource(R.dimen.zuia_message_composer_focus_border_width),
        dimensionResource(R.dimen.zuia_message_composer_focus_icon_size),
        interactionSource,
        modifier,
    ) {
        // The clickable modifier sends its interactions into the shared source with indication =
        // null, and it invokes the same onClick as the IconButton.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                )
                .testTag(buttonTestTag),
        ) {
            // The icon is tinted with iconColor and has its own test tag, separate from the
            // button's.
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.zuia_message_composer_icon_size))
                    .testTag(iconTestTag),
                tint = iconColor,
            )
        }
    }
}

/**
 * The preview hoists text and focus into saveable state. Edits are echoed back as composerText and
 * send clears the text, so the send button shows and hides as it would in real use.
 */
@PreviewThemes
@Composable
private fun MessageComposerPreview() {
    // Initial state is empty, so the placeholder is visible and the send button starts hidden.
    var text by rememberSaveable { mutableStateOf("") }
    // isFocused follows onFocusChanged and only selects the border color through PreviewHelper.
    var isFocused by rememberSaveable { mutableStateOf(false) }

    UiComposeAndroidTheme {
        Surface {
            MessageComposer(
                composerText = text,
                onComposerTextChanged = { newText ->
                    text = newText
                },
                showAttachment = true,
                sendButtonColor = colorResource(R.color.colorOnBackground),
                attachButtonColor = colorResource(R.color.colorOnBackground),
                borderColor = PreviewHelper.composerBorderColor(isFocused),
                backgroundColor = MaterialTheme.colorScheme.background,
                textColor = colorResource(R.color.colorOnBackground),
                cursorColor = MaterialTheme.colorScheme.onBackground,
                focusBorderColor = colorResource(R.color.colorOnBackground),
                onAttachButtonClicked = {},
                onSendButtonClicked = {
                    text = ""
                },
                onFocusChanged = { hasFocus ->
                    isFocused = hasFocus
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
            )
        }
    }
}

/**
 * Same wiring as the first preview, with showAttachment = false, to show the layout with no attach
 * button and the horizontal start padding.
 */
@PreviewThemes
@Composable
private fun MessageComposerAttachmentFalsePreview() {
    var text by rememberSaveable { mutableStateOf("") }
    var isFocused by rememberSaveable { mutableStateOf(false) }

    UiComposeAndroidTheme {
        Surface {
            MessageComposer(
                composerText = text,
                onComposerTextChanged = { newText ->
                    text = newText
                },
                showAttachment = false,
                sendButtonColor = colorResource(R.color.colorOnBackground),
                attachButtonColor = colorResource(R.color.colorOnBackground),
                borderColor = PreviewHelper.composerBorderColor(isFocused),
                backgroundColor = MaterialTheme.colorScheme.background,
                textColor = colorResource(R.color.colorOnBackground),
                cursorColor = MaterialTheme.colorScheme.onBackground,
                focusBorderColor = colorResource(R.color.colorOnBackground),
                onAttachButtonClicked = {},
                onSendButtonClicked = {
                    text = ""
                },
                onFocusChanged = { hasFocus ->
                    isFocused = hasFocus
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
            )
        }
    }
}

/**
 * The seeded text has six lines, to show how the field handles more lines than fit. It uses the
 * same feedback wiring as the other previews.
 */
@PreviewThemes
@Composable
private fun MessageComposerWithTooLongTextPreview() {
    // Because composerText starts non-blank, the send button is visible from the first frame.
    var text by rememberSaveable { mutableStateOf("1\n2 🍣\n3 🍣\n4 🍣\n5 🍣\n6 🍣") }
    var isFocused by rememberSaveable { mutableStateOf(false) }

    UiComposeAndroidTheme {
        Surface {
            MessageComposer(
                composerText = text,
                onComposerTextChanged = { newText ->
                    text = newText
                },
                showAttachment = true,
                sendButtonColor = colorResource(R.color.colorOnBackground),
                attachButtonColor = colorResource(R.color.colorOnBackground),
                borderColor = PreviewHelper.composerBorderColor(isFocused),
                backgroundColor = MaterialTheme.colorScheme.background,
                textColor = colorResource(R.color.colorOnBackground),
                cursorColor = MaterialTheme.colorScheme.onBackground,
                focusBorderColor = colorResource(R.color.colorOnBackground),
                onAttachButtonClicked = {},
                onSendButtonClicked = {
                    text = ""
                },
                onFocusChanged = { hasFocus ->
                    isFocused = hasFocus
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
            )
        }
    }
}

@Composable
private fun MessageComposerLandscapeLongTextPreview() {
    var text by rememberSaveable { mutableStateOf("1\n2 🍣\n3 🍣\n4 🍣\n5 🍣\n6 🍣") }
    var isFocused by rememberSaveable { mutableStateOf(false) }

    UiComposeAndroidTheme {
        Surface {
            MessageComposer(
                composerText = text,
                onComposerTextChanged = { newText ->
                    text = newText
                },
                showAttachment = true,
                sendButtonColor = colorResource(R.color.colorOnBackground),
                attachButtonColor = colorResource(R.color.colorOnBackground),
                borderColor = PreviewHelper.composerBorderColor(isFocused),
                backgroundColor = MaterialTheme.colorScheme.background,
                textColor = Color.Unspecified,
                cursorColor = MaterialTheme.colorScheme.onBackground,
                focusBorderColor = colorResource(R.color.colorOnBackground),
                onAttachButtonClicked = {},
                onSendButtonClicked = {
                    text = ""
                },
                onFocusChanged = { hasFocus ->
                    isFocused = hasFocus
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
            )
        }
    }
}

/**
 * Its body matches the long-text preview. The border color switches through PreviewHelper once
 * focus changes in an interactive preview.
 */
@PreviewThemes
@Composable
private fun MessageComposerWithTooLongTextWithFocusPreview() {
    var text by rememberSaveable { mutableStateOf("1\n2 🍣\n3 🍣\n4 🍣\n5 🍣\n6 🍣") }
    var isFocused by rememberSaveable { mutableStateOf(false) }

    UiComposeAndroidTheme {
        Surface {
            MessageComposer(
                composerText = text,
                onComposerTextChanged = { newText ->
                    text = newText
                },
                showAttachment = true,
                sendButtonColor = colorResource(R.color.colorOnBackground),
                attachButtonColor = colorResource(R.color.colorOnBackground),
                borderColor = PreviewHelper.composerBorderColor(isFocused),
                backgroundColor = MaterialTheme.colorScheme.background,
                textColor = colorResource(R.color.colorOnBackground),
                cursorColor = MaterialTheme.colorScheme.onBackground,
                focusBorderColor = colorResource(R.color.colorOnBackground),
                onAttachButtonClicked = {},
                onSendButtonClicked = {
                    text = ""
                },
                onFocusChanged = { hasFocus ->
                    isFocused = hasFocus
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
            )
        }
    }
}
