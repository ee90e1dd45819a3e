/*
 * Sample values for the trimmed-text example layout.
 */
package zendesk.ui.android.common.textview

import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

internal object TrimmedTextConstants {
    const val InitialMaxLineWidth = 0f
    const val MinLines = 1

    val MediumFontSize = 20.sp
    val Spacing = 0.2.em
    /**
     * The em units scale with font size: at 20.sp, spacing is 4sp and line height is 40sp.
     */
    val LineHeight = 2f.em

    const val TextWithLongWord = "An example of a quick reply with long wooooooooooooooooord."
}
