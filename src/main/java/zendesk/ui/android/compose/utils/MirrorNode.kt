/*
 * Layout modifier node that measures its child with the incoming constraints, reports the same
 * size, and mirrors the child horizontally when the layout direction is right-to-left.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

internal class MirrorNode : Modifier.Node(), LayoutModifierNode, CompositionLocalConsumerModifierNode {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        with(measurable.measure(constraints)) {
            layout(width, height) {
                // Flip the content horizontally in right-to-left layouts.
                if (currentValueOf(LocalLayoutDirection) == LayoutDirection.Rtl) {
                    // Scaling X by -1 in a graphics layer flips the drawing about the layer's
                    // center, so the child keeps its bounds while its content appears mirrored.
                    placeRelativeWithLayer(0, 0) { scaleX = -1f }
                } else {
                    place(0, 0)
                }
            }
        }
}
