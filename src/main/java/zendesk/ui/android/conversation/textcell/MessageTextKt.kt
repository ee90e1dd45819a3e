/*
 * Renders a chat message's text as a Compose `Text` with styled links, an optional border, focus
 * reporting and link-aware accessibility. `MessageText` builds an annotated string and link counts
 * with `generateFormattedTextResult`. From these it derives a content description and one custom
 * accessibility action per URL, email or phone annotation. The latest `TextLayoutResult` is kept
 * in remembered state so the touch gesture can read it when a touch arrives. Three previews show
 * sample content inside the theme.
 */
package zendesk.ui.android.conversation.textcell

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import zendesk.core.ui.android.internal.composable.common.debounceOnClick
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.FormattedTextResult
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.LinkAnnotation
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.Links
import zendesk.core.ui.android.internal.composable.richtext.annotatedString.generateFormattedTextResult
import zendesk.ui.android.R
import zendesk.ui.android.compose.theme.UiComposeAndroidTheme
import zendesk.ui.android.compose.utils.PreviewThemes
import zendesk.ui.android.compose.utils.applyFontPadding
import zendesk.ui.android.internal.messageTextGesture

/**
 * Annotation tags queried by `createCustomAccessibilityActions`; annotations under any other tag
 * get no accessibility action.
 */
private const val TAG_URL = "URL"
private const val TAG_EMAIL = "EMAIL"
private const val TAG_PHONE = "PHONE"

@Composable
fun MessageText(
    rawText: String,
    text: String,
    linkColor: Color,
    textColor: Color,
    hasBorder: Boolean,
    onFocusChanged: (isFocused: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    linkStart: Int? = null,
    linkEnd: Int? = null,
    textStyle: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onLinkClick: (LinkAnnotation) -> Unit = {},
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // With no border, a zero-width transparent stroke is still passed to `border`, so the modifier
    // chain keeps the same shape but draws nothing visible.
    val border = if (hasBorder) {
        BorderStroke(
            width = dimensionResource(id = R.dimen.zuia_inner_stroke_width),
            brush = SolidColor(linkColor)
        )
    } else {
        BorderStroke(width = 0.dp, brush = SolidColor(Color.Transparent))
    }

    // Recomputed on every recomposition because it is not remembered; its link counts drive the
    // content description.
    val formattedTextResult: FormattedTextResult = generateFormattedTextResult(
        rawText,
        text,
        linkColor,
        textColor,
        linkStart,
        linkEnd,
    )
    val annotatedString = formattedTextResult.annotatedString
    val links = formattedTextResult.links

    val customAccessibilityActions =
        createCustomAccessibilityActions(annotatedString, onLinkClick)

    // Stays null until the first layout pass; `onTextLayout` replaces it after every layout.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    // Touch handling gets a debounced `onLinkClick`, while the accessibility actions built above
    // receive the undebounced callback.
    val clickablePart = onLinkClick.debounceOnClick()
    // The trailing lambda lets the gesture read `layoutResult` when it fires, instead of the null
    // value captured at composition.
    val dragGesture = Modifier.messageTextGesture(
        context,
        annotatedString,
        onClick,
        clickablePart,
    ) { layoutResult }

    // `padding` comes after `border` and the gesture, so the border encloses the padding and
    // touches on the padded area still reach the gesture.
    Text(
        text = annotatedString,
        modifier = modifier
            .semantics {
                contentDescription = provideContentDescription(rawText, links, context)
                customActions = customAccessibilityActions
            }
            .onFocusChanged { onFocusChanged(it.isFocused) }
            .focusable()
            .border(border)
            .then(dragGesture)
            .padding(
                horizontal = dimensionResource(id = R.dimen.zuia_horizontal_message_padding),
                vertical = dimensionResource(id = R.dimen.zuia_vertical_message_padding),
            )
            .testTag(tag = "MessageTextTestTag"),
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { layoutResult = it },
        style = textStyle.applyFontPadding(),
    )
}

/**
 * Picks a description from link counts. A combined count above one wins, and the single-type
 * strings apply only when exactly one link exists. With no links, the raw text is returned
 * unchanged. The raw text, not the formatted text, is substituted into each string.
 */
@SuppressLint("StringFormatInvalid")
private fun provideContentDescription(
    text: String,
    links: Links,
    context: Context
): String = when {
    // Example: one URL and one email sum to 2, so the multiple-links string is used even though
    // `urls == 1` would also match.
    links.urls + links.phoneNumbers + links.emails > 1 ->
        context.getString(
            R.string.zuia_accessibility_message_text_content_description_multiple_links,
            text
        )

    links.urls == 1 ->
        context.getString(
            R.string.zuia_accessibility_message_text_content_description_url_links,
            text
        )

    links.emails == 1 ->
        context.getString(
            R.string.zuia_accessibility_message_text_content_description_email_address_links,
            text
        )

    links.phoneNumbers == 1 ->
        context.getString(
            R.string.zuia_accessibility_message_text_content_description_phone_number_links,
            text
        )

    else -> text
}

// Exposes every URL, e-mail and phone annotation in the text as a custom accessibility action.
private fun createCustomAccessibilityActions(
    annotatedString: AnnotatedString,
    onClick: (LinkAnnotation) -> Unit,
): List<CustomAccessibilityAction> {
    // Each tag is paired with the `LinkAnnotation` constructor that wraps that annotation's stored
    // item.
    val linkAnnotationMapping: List<Pair<String, (String) -> LinkAnnotation>> = listOf(
        TAG_URL to LinkAnnotation::Url,
        TAG_EMAIL to LinkAnnotation::Email,
        TAG_PHONE to LinkAnnotation::Phone,
    )

    // Actions are ordered as all URLs, then emails, then phones, each in annotation order. The
    // action label is the visible substring the annotation covers, while the callback receives the
    // annotation's stored item.
    return linkAnnotationMapping.flatMap { (tag, clickedLabelToLinkAnnotationMapping) ->
        annotatedString.getStringAnnotations(
            tag = tag,
            start = 0,
            end = annotatedString.text.length
        ).map { range ->
            val clickLabel = annotatedString.text.substring(range.start, range.end)
            CustomAccessibilityAction(label = clickLabel) {
                onClick(clickedLabelToLinkAnnotationMapping(range.item))
                // Returning true reports the action as handled.
                true
            }
        }
    }
}

/**
 * Previews wrap the sample composables in `UiComposeAndroidTheme` so colors and dimensions resolve
 * as in the app.
 */
@PreviewThemes
@Composable
private fun PreviewInboundMessageText() {
    UiComposeAndroidTheme {
        startSamplePreview()
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundMessageText() {
    UiComposeAndroidTheme {
        endSamplePreview()
    }
}

@PreviewThemes
@Composable
private fun PreviewOutboundRichTextMessageText() {
    UiComposeAndroidTheme {
        htmlSamplePreview()
    }
}
