/*
 * Modifier element that creates a MirrorNode; update does nothing because the node holds no
 * parameters, and inspection shows it as mirror.
 */
package zendesk.ui.android.compose.utils

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal data object MirrorElement : ModifierNodeElement<MirrorNode>() {
    override fun create(): MirrorNode = MirrorNode()

    override fun update(node: MirrorNode) = Unit

    override fun InspectorInfo.inspectableProperties() {
        name = "mirror"
    }
}
