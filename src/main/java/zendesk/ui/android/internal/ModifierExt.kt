/*
 * Turns taps on rendered message text into link actions. A pointer-input modifier reports long
 * presses directly. On a tap it shifts the position, maps it through the current text layout to a
 * character offset, and resolves that offset to an email, URL, phone or empty link before passing
 * it on. Gesture detection restarts whenever the string or long-click callback changes.
 */
package zendesk.ui.android.internal

import android.content.Context
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.AnnotatedString
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation
import zendesk.ui.android.R

/**
 * Tags are checked in fixed order, EMAIL then URL then PHONE, so overlapping annotations resolve
 * to the earliest tag. With no match it returns None holding the whole text.
 */
private fun AnnotatedString.getLinkAnnotationAtOffset(offset: Int): LinkAnnotation {
    val firstEmailAnnotation = getStringAnnotations("EMAIL", offset, offset).firstOrNull()
    if (firstEmailAnnotation != null) {
        return LinkAnnotation.Email(firstEmailAnnotation.item)
    }
    val firstUrlAnnotation = getStringAnnotations("URL", offset, offset).firstOrNull()
    if (firstUrlAnnotation != null) {
        return LinkAnnotation.Url(firstUrlAnnotation.item)
    }
    val firstPhoneAnnotation = getStringAnnotations("PHONE", offset, offset).firstOrNull()
    if (firstPhoneAnnotation != null) {
        return LinkAnnotation.Phone(firstPhoneAnnotation.item)
    }
    return LinkAnnotation.None(text)
}

internal fun Modifier.messageTextGesture(
    context: Context,
    annotatedString: AnnotatedString,
    onLongClick: () -> Unit,
    debouncedOnClick: (LinkAnnotation) -> Unit,
    layoutResultProvider: () -> TextLayoutResult?
) = pointerInput(annotatedString, onLongClick) {
    detectTapGestures(
        onLongPress = { onLongClick() },
        onTap = { pos ->
            layoutResultProvider()?.let { proxy ->
                val paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.zuia_spacing_small)
                val paddingVertical = context.resources.getDimensionPixelSize(R.dimen.zuia_spacing_small)

                // Tap position is shifted by the text padding before resolving the character offset
                val posWithoutPadding = pos.copy(x = pos.x - paddingHorizontal, y = pos.y - paddingVertical)

                // With padding of 8px, a tap at (20, 12) is resolved at (12, 4).
                val link = annotatedString.getLinkAnnotationAtOffset(proxy.multiParagraph.getOffsetForPosition(posWithoutPadding))

                debouncedOnClick(link)
            }
        }
    )
}
