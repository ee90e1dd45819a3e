/*
 * Keeps two composable lambdas as values on an object, so each lambda is built once and the same
 * instance is reused. The first draws TrimmedTextLayout with the sample text, size, spacing, line
 * height and minimum lines from TrimmedTextConstants. The second wraps that same lambda in a
 * Material3 Surface.
 */
package zendesk.ui.android.common.textview

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

internal object ComposableSingletonsTrimmedTextLayout {

    /**
     * maxLines of Int.MAX_VALUE sets no practical line cap, so only minLines bounds the height.
     */
    val trimmedTextLayoutExample: @Composable () -> Unit = {
        TrimmedTextLayout(
            text = TrimmedTextConstants.TextWithLongWord,
            color = Color.Black,
            fontSize = TrimmedTextConstants.MediumFontSize,
            fontStyle = FontStyle.Italic,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = TrimmedTextConstants.Spacing,
            textDecoration = TextDecoration.None,
            textAlign = TextAlign.Center,
            lineHeight = TrimmedTextConstants.LineHeight,
            overflow = TextOverflow.Clip,
            softWrap = true,
            maxLines = Int.MAX_VALUE,
            minLines = TrimmedTextConstants.MinLines,
        )
    }

    /**
     * trimmedTextLayoutExample is read when this lambda composes and is handed as-is to Surface as
     * its content.
     */
    val trimmedTextLayoutSurface: @Composable () -> Unit = {
        Surface(content = trimmedTextLayoutExample)
    }
}
