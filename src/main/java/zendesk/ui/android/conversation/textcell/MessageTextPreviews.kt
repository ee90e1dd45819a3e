package zendesk.ui.android.conversation.textcell

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Sample message texts for the message text previews: an inbound (start) and an outbound (end) bubble with a link,
// an e-mail address and a phone number, and a rich text whose link is a marked range.

private const val SAMPLE_TEXT =
    "Visit https://help.example/orders, write to support@help.example or call +1 555 0100 for help."

@Composable
internal fun startSamplePreview() {
    MessageText(
        rawText = SAMPLE_TEXT,
        text = SAMPLE_TEXT,
        linkColor = Color(0xFF1F73B7),
        textColor = Color(0xFF2F3941),
        hasBorder = false,
        onFocusChanged = {},
    )
}

@Composable
internal fun endSamplePreview() {
    MessageText(
        rawText = SAMPLE_TEXT,
        text = SAMPLE_TEXT,
        linkColor = Color.White,
        textColor = Color.White,
        hasBorder = true,
        onFocusChanged = {},
    )
}

@Composable
internal fun htmlSamplePreview() {
    val text = "Read the order guide before you start."
    MessageText(
        rawText = "https://help.example/order-guide",
        text = text,
        linkColor = Color.White,
        textColor = Color.White,
        hasBorder = false,
        onFocusChanged = {},
        linkStart = text.indexOf("order guide"),
        linkEnd = text.indexOf("order guide") + "order guide".length,
    )
}
