package zendesk.core.ui.android.internal.composable.richtext.annotatedString

import android.util.Patterns
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration

/** How many links of each kind a message text holds. */
public data class Links(val urls: Int, val phoneNumbers: Int, val emails: Int)

/** A message text styled for display, its links tagged "URL", "EMAIL" or "PHONE", and their counts. */
public data class FormattedTextResult(val annotatedString: AnnotatedString, val links: Links)

/**
 * Styles a message's text: [text] is the formatted (HTML) form of [rawText] when they differ, else
 * plain. Web addresses, e-mail addresses and phone numbers (and the range [linkStart], [linkEnd]
 * when given, as a web link) take [linkColor], underlined, with the tag its kind and the link
 * itself as item; the rest takes [textColor].
 */
public fun generateFormattedTextResult(
    rawText: String,
    text: String,
    linkColor: Color,
    textColor: Color,
    linkStart: Int?,
    linkEnd: Int?,
): FormattedTextResult {
    val source = if (text == rawText) AnnotatedString(text) else AnnotatedString.fromHtml(text)
    val plain = source.text
    val linkStyle = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)
    val taken = BooleanArray(plain.length)
    var urls = 0
    var emails = 0
    var phoneNumbers = 0
    val annotated = buildAnnotatedString {
        append(source)
        addStyle(SpanStyle(color = textColor), 0, plain.length)
        fun tag(tag: String, start: Int, end: Int): Boolean {
            if (start < 0 || end > plain.length || start >= end || (start until end).any { taken[it] }) return false
            (start until end).forEach { taken[it] = true }
            addStyle(linkStyle, start, end)
            addStringAnnotation(tag, plain.substring(start, end), start, end)
            return true
        }
        if (linkStart != null && linkEnd != null && tag("URL", linkStart, linkEnd)) urls++
        // E-mail addresses first, so the domain of an address is not also taken as a web link.
        Patterns.EMAIL_ADDRESS.toRegex().findAll(plain).forEach { if (tag("EMAIL", it.range.first, it.range.last + 1)) emails++ }
        Patterns.WEB_URL.toRegex().findAll(plain).forEach { if (tag("URL", it.range.first, it.range.last + 1)) urls++ }
        // As the platform's linkifier does, a phone number needs at least five digits.
        Patterns.PHONE.toRegex().findAll(plain).filter { it.value.count(Char::isDigit) >= 5 }
            .forEach { if (tag("PHONE", it.range.first, it.range.last + 1)) phoneNumbers++ }
    }
    return FormattedTextResult(annotated, Links(urls = urls, phoneNumbers = phoneNumbers, emails = emails))
}
