/*
 * Each sample calls MessageText with fixed arguments and a focus callback that does nothing, and
 * the samples differ only in text, colours and border.
 */
package zendesk.ui.android.conversation.textcell

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Sample cells for the previews: an inbound text, an outbound text, and an outbound rich (HTML) text. */
@Composable
internal fun startSamplePreview() = MessageText(
    rawText = "Hello! Reach us at help@example.com or https://example.com",
    text = "Hello! Reach us at help@example.com or https://example.com",
    linkColor = Color.Blue,
    textColor = Color.Black,
    hasBorder = false,
    onFocusChanged = {},
)

/**
 * "+1 555 0100" holds eight digits, which passes generateFormattedTextResult's five-digit minimum
 * for phone numbers.
 */
@Composable
internal fun endSamplePreview() = MessageText(
    rawText = "Thanks, I will call +1 555 0100 tomorrow",
    text = "Thanks, I will call +1 555 0100 tomorrow",
    linkColor = Color.White,
    textColor = Color.White,
    hasBorder = true,
    onFocusChanged = {},
)

/**
 * Here rawText differs from text, which is the case generateFormattedTextResult parses as HTML.
 */
@Composable
internal fun htmlSamplePreview() = MessageText(
    rawText = "Bold and italic text with a link: https://example.com",
    text = "<b>Bold</b> and <i>italic</i> text with a link: https://example.com",
    linkColor = Color.White,
    textColor = Color.White,
    hasBorder = false,
    onFocusChanged = {},
)
