/*
 * Extension helpers that return a modified copy of a TextStyle and leave the receiver as it was.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * Applies a [PlatformTextStyle] that includes font padding.
 */
fun TextStyle.applyFontPadding(): TextStyle = copy(
    platformStyle = PlatformTextStyle(
        includeFontPadding = true
    )
)

/**
 * The text direction is forced to follow the layout: Ltr maps to TextDirection.Ltr and any other
 * layout direction maps to TextDirection.Rtl, so the text content does not decide it.
 */
fun TextStyle.applyMixedContentDirectionAndAlignment(layoutDirection: LayoutDirection) = copy(
    textDirection = if (layoutDirection == LayoutDirection.Ltr) TextDirection.Ltr else TextDirection.Rtl
)
