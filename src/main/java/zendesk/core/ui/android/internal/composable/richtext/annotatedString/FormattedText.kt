package zendesk.core.ui.android.internal.composable.richtext.annotatedString

import android.util.Patterns
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/** How many links of each kind a message text holds. */
data class Links(val urls: Int, val emails: Int, val phoneNumbers: Int)

/** A message text ready to draw: the styled text with its link annotations, and the link counts. */
data class FormattedTextResult(val annotatedString: AnnotatedString, val links: Links)

/**
 * Styles [text] in [textColor] and marks each web address, e-mail address and phone number in it with [linkColor],
 * an underline and a string annotation tagged "URL", "EMAIL" or "PHONE" whose item is the link (what the message
 * text's tap and accessibility handlers read). When [linkStart] and [linkEnd] give a range inside the text, that
 * range is a web link too, to [rawText] when that is a web address, else to the range's own text.
 */
fun generateFormattedTextResult(
    rawText: String,
    text: String,
    linkColor: Color,
    textColor: Color,
    linkStart: Int?,
    linkEnd: Int?,
): FormattedTextResult {
    // Ranges already taken by a link, so one place is never two links (e-mail before URL before phone)
    val taken = ArrayList<IntRange>()
    val found = ArrayList<Triple<String, IntRange, String>>()
    fun free(range: IntRange) = taken.none { it.first <= range.last && range.first <= it.last }

    if (linkStart != null && linkEnd != null && linkStart in 0 until linkEnd && linkEnd <= text.length) {
        val range = linkStart until linkEnd
        val target = if (Patterns.WEB_URL.matcher(rawText).matches()) rawText else text.substring(range)
        taken.add(range)
        found.add(Triple("URL", range, target))
    }
    for ((tag, pattern) in listOf("EMAIL" to Patterns.EMAIL_ADDRESS, "URL" to Patterns.WEB_URL, "PHONE" to Patterns.PHONE)) {
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val range = matcher.start() until matcher.end()
            if (range.isEmpty() || !free(range)) continue
            taken.add(range)
            found.add(Triple(tag, range, matcher.group()))
        }
    }

    val annotated = buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = textColor), 0, text.length)
        for ((tag, range, item) in found) {
            addStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline), range.first, range.last + 1)
            addStringAnnotation(tag, item, range.first, range.last + 1)
        }
    }
    return FormattedTextResult(
        annotated,
        Links(
            urls = found.count { it.first == "URL" },
            emails = found.count { it.first == "EMAIL" },
            phoneNumbers = found.count { it.first == "PHONE" },
        )
    )
}
