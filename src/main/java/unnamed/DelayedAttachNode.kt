/*
 * Decides which focus target a pointer-aware node applies, based on pointer events whose change id
 * matches. A type 4 event sets isPending and may apply this node's target or an ancestor's. A type
 * 5 event clears isPending and either lets an ancestor commit its state or applies null. Ancestors
 * are found through AncestorNodeFinder, and reset, density changes and detach all go through
 * clearPendingState.
 */
package unnamed
import androidx.compose.ui.unit.Density

import kotlin.jvm.internal.Ref

/**
 * Node that applies a target while a matching pointer is inside it. On enter it applies its own
 * target unless a descendant check says otherwise; on exit it hands over to an ancestor node or
 * clears the target.
 */
abstract class DelayedAttachNode(
    var target: FocusTargetNode?,
    var container: NodeContainer?,
) : ModifierNode(), ObserverNode, PointerInputModifierNode, DensityAwareNode {

    var isPending = false

    final override val isClearable: Boolean
        get() = false

    final override val isInteractive: Boolean
        get() = false

    final override fun onReset() {
        reset()
    }

    abstract fun matchesKey(key: Int): Boolean

    abstract fun applyFocusTarget(target: FocusTarget?)

    /** Applies the target of the found ancestor node, falling back to this node's own target. */
    fun commitState() {
        val ancestor = Ref.ObjectRef<DelayedAttachNode?>()
        traverseAncestors(AncestorNodeFinder(ancestor))
        val found = ancestor.element
        val child = found?.target ?: target
        applyFocusTarget(child)
    }

    fun commitIfChanged() {
        // The flag starts true and DescendantNodeCheck may set it false during the traversal; the
        // state is committed only if it is still true afterwards.
        val parentFound = Ref.BooleanRef()
        parentFound.element = true
        traverseDescendants(DescendantNodeCheck(parentFound))
        if (parentFound.element) {
            this.commitState()
        }
    }

    fun clearPendingState() {
        // Does nothing unless the node is pending; a detached node only drops the flag and applies
        // no target.
        if (isPending) {
            isPending = false
            if (isAttached) {
                val ancestor = Ref.ObjectRef<DelayedAttachNode?>()
                traverseAncestors(AncestorNodeFinder(ancestor))
                val child = ancestor.element
                if (child != null) {
                    child.commitState()
                    return
                }
                applyFocusTarget(null)
            }
        }
    }

    final override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        // Only the Main pass is handled, and only the first change whose id matches decides the
        // outcome; any other event type then ends the scan with no effect.
        if (pass == PointerEventPass.Main) {
            val changes = pointerEvent.changes
            val size = changes.size
            for (i in 0 until size) {
                if (matchesKey(changes[i].id)) {
                    val type = pointerEvent.type
                    if (type == 4) {
                        isPending = true
                        commitIfChanged()
                        return
                    }
                    if (type == 5) {
                        clearPendingState()
                        return
                    }
                    return
                }
            }
        }
    }

    final override val innerPadding: Long
        get() {
            // With a container, the values 10 and 40 are converted through the node's density and
            // packed in the order 10, 40, 10, 40; without a container a fixed constant is
            // returned.
            if (container != null) {
                val density = requireLayoutNode().density
                return packBounds(density.toPx(10.0F), density.toPx(40.0F), density.toPx(10.0F), density.toPx(40.0F))
            }

            return PowerPolicy.KEYGUARD
        }

    final override fun onDensityChange() { reset() }

    final override fun reset() { clearPendingState() }

    final override fun onDetach() {
        clearPendingState()
        super.onDetach()
    }
}
