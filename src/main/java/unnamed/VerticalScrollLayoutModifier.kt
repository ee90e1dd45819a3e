/*
 * Measures its child with unbounded height, clamps the reported height to the incoming maximum,
 * and hands placement to WidgetUpdateLambda together with this modifier's scroll and text state.
 */
package unnamed
import androidx.compose.ui.layout.MeasureResult

internal data class VerticalScrollLayoutModifier(
    val scrollerPosition: ButtonAnimator,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResult?
) : LayoutModifier {
    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        val childConstraints = constraints.copy(maxHeight = Int.MAX_VALUE)
        val placeable = measurable.measure(childConstraints)
        // For example, a child measured at 500 px under maxHeight 200 is laid out 200 px tall.
        val height = placeable.height.coerceAtMost(constraints.maxHeight)
        return CommonUtils.measureChildren(
            this,
            placeable.width,
            height,
            WidgetUpdateLambda(this@VerticalScrollLayoutModifier, placeable, height)
        )
    }
}
