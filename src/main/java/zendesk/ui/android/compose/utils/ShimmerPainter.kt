/*
 * Paints a diagonal shimmer band by filling the whole canvas with a base, highlight, base linear
 * gradient each time it draws. The band's position comes from offset, which is Compose snapshot
 * state, so setting it from an animation makes the painter redraw with the band moved. The
 * constants fix the band's 22 degree tilt and its 400 pixel length. Since the gradient clamps,
 * everything outside the band shows the base color.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.cos
import kotlin.math.sin

internal class ShimmerPainter internal constructor(private val color: Color, private val highlightColor: Color) : Painter() {

    var offset: Float by mutableFloatStateOf(0f)

    override fun DrawScope.onDraw() {
        // This is how far the band travels as offset goes from 0 to 1: four canvas widths plus the
        // extra horizontal run of the tilted band across the height. For example, width 100 and
        // height 50 give 400 + 0.404 × 50 ≈ 420.2.
        val lineWidthOffset = size.width * SPEED_MULTIPLIER + TanAngle * size.height

        // Starts one line width before the left edge and travels with the offset
        val startDrawingAt = offset * lineWidthOffset + (offset + ANIMATION_START_OFFSET) * SHIMMER_LINE_WIDTH

        val end: Offset = Offset(startDrawingAt + Dx, Dy)
        // The gradient axis runs at 22 degrees from the start point and is SHIMMER_LINE_WIDTH
        // long. At offset 0 the start is at x = −400 and the end at x ≈ −29, so the band is still
        // off screen when the cycle begins.
        val brush = Brush.linearGradient(
            colors = listOf(color, highlightColor, color),
            start = Offset(startDrawingAt, Y0),
            end = end
        )
        drawRect(brush)
    }

    override val intrinsicSize: Size
        get() = Size.Unspecified

    companion object {
        const val DEFAULT_SHIMMER_DURATION = 1500
        const val ANGLE = 22.0
        val TanAngle = Math.tan(Math.toRadians(ANGLE)).toFloat()
        const val SHIMMER_LINE_WIDTH = 400f
        const val Y0 = 0f
        val Dx = cos(Math.toRadians(ANGLE)).toFloat() * SHIMMER_LINE_WIDTH
        val Dy = sin(Math.toRadians(ANGLE)).toFloat() * SHIMMER_LINE_WIDTH
        const val ANIMATION_START_OFFSET = -1
        const val SPEED_MULTIPLIER = 4
    }
}
