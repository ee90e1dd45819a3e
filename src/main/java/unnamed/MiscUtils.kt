package unnamed

import android.util.Rational

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

/** Lays out [content] with [ContentMeasurePolicy]. */
@Composable
fun DrawContent(modifier: Modifier, content: @Composable () -> Unit) {
    // remember keeps the same policy object across recompositions.
    val measurePolicy = remember { ContentMeasurePolicy }
    Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
}

/** Returns true if the given [Rational] is NaN, zero or infinite. */
fun isInvalidRational(rational: Rational): Boolean {
    // Only these four constants are rejected; negative finite values such as -1/2 count as valid.
    return rational == Rational.NaN ||
        rational == Rational.ZERO ||
        rational == Rational.NEGATIVE_INFINITY ||
        rational == Rational.POSITIVE_INFINITY
}
