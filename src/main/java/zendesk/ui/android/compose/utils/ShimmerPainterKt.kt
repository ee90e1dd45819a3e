/*
 * Creates a shimmer painter, remembers it across recompositions and animates it. An infinite
 * transition moves a float linearly from 0 to 1 over duration milliseconds and jumps back to 0 at
 * the start of each cycle. Each recomposition copies that value into the painter's offset, so the
 * band sweeps across again and again.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun rememberShimmerPainter(
    color: Color = Color.LightGray,
    highlightColor: Color = Color.White,
    duration: Int = ShimmerPainter.DEFAULT_SHIMMER_DURATION
): Painter {
    val infiniteTransition = rememberInfiniteTransition()
    val offset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(duration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // The painter is keyed only on the two colors, so changing either one creates a new painter.
    // Changing duration alters the animation but keeps the painter.
    val shimmerPainter = remember(color, highlightColor) { ShimmerPainter(color, highlightColor) }
    // Because the animated value is read and assigned during composition, the painter gets the new
    // offset each time the animation recomposes this function.
    shimmerPainter.offset = offset
    return shimmerPainter
}
