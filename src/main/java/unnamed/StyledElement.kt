/*
 * Modifier element that holds a styled item's settings and keeps a StyledElementNode in step with
 * them. create copies every field onto a new node. update compares the new element with the node
 * and copies whatever changed. It sorts the changes into style, layout, callback and draw-only
 * groups, then asks for just the semantics refresh, remeasure or redraw that those groups need.
 */
package unnamed

class StyledElement(
    val style: ElementStyle,
    val insets: ConfigData,
    val shape: ElementShape,
    val onClick: Function1<*, *>?,
    val maxLines: Int,
    val enabled: Boolean,
    val minHeight: Int,
    val maxHeight: Int,
    val items: List<*>?,
    val onLongClick: Function1<*, *>?,
    val onValueChange: Function1<*, *>?,
) : NodeElement<ModifierNode>() {

    override fun create(): ModifierNode = StyledElementNode().also { node ->
        node.style = style
        node.insets = insets
        node.shape = shape
        node.onClick = onClick
        node.maxLines = maxLines
        node.enabled = enabled
        node.minHeight = minHeight
        node.maxHeight = maxHeight
        node.items = items
        node.onLongClick = onLongClick
        node.onValueChange = onValueChange
    }

    override fun hashCode(): Int {
        var result = style.hashCode()
        result = result * 31 + insets.hashCode()
        result = result * 31 + shape.hashCode()
        result = result * 31 + (onClick?.hashCode() ?: 0)
        // Booleans hash to 1231 or 1237, the same values java.lang.Boolean.hashCode uses.
        result = (result * 31 + maxLines) * 31 + if (enabled) 1231 else 1237
        result = result * 31 + minHeight
        result = result * 31 + maxHeight
        result = result * 31 + (items?.hashCode() ?: 0)
        result = result * 31 + (onLongClick?.hashCode() ?: 0)
        // Two always-null slots contribute zero between these values.
        return result * 29791 + (onValueChange?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledElement) return false
        if (style != other.style) return false
        if (insets != other.insets) return false
        if (items != other.items) return false
        if (shape != other.shape) return false
        // Callbacks are compared by reference, so a newly created but equivalent lambda still
        // makes the two elements unequal.
        if (onClick !== other.onClick) return false
        if (onValueChange !== other.onValueChange) return false
        if (maxLines != other.maxLines) return false
        if (enabled != other.enabled) return false
        if (minHeight != other.minHeight) return false
        if (maxHeight != other.maxHeight) return false
        return onLongClick === other.onLongClick
    }

    override fun update(node: ModifierNode) {
        val node = node as StyledElementNode

        // Only drawing attributes differ: a redraw is enough.
        val insetsChanged = insets !== node.insets && !insets.drawStyle.sameDrawingAs(node.insets.drawStyle)

        // The flags nest: a label change is also an identity change, and an identity change is
        // also a style change. Only a label change drops the node's cached layout.
        val labelChanged = node.style.label != style.label
        val identityChanged = labelChanged || node.style.id != style.id
        val styleChanged = identityChanged || node.style != style
        if (styleChanged) {
            node.style = style
        }

        if (labelChanged) {
            node.cachedLayout = null
        }

        // Layout is compared before the node's insets are overwritten; in the other order the
        // check would always compare the insets with themselves.
        var layoutChanged = !node.insets.sameLayoutAs(insets)
        node.insets = insets

        // Each field below that differs is copied onto the node and marks the layout as changed.
        if (node.items != items) {
            node.items = items
            layoutChanged = true
        }

        if (node.maxHeight != maxHeight) {
            node.maxHeight = maxHeight
            layoutChanged = true
        }

        if (node.minHeight != minHeight) {
            node.minHeight = minHeight
            layoutChanged = true
        }

        if (node.enabled != enabled) {
            node.enabled = enabled
            layoutChanged = true
        }

        if (node.shape != shape) {
            node.shape = shape
            layoutChanged = true
        }

        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            layoutChanged = true
        }

        var callbacksChanged = false

        // Callbacks are tested by reference, as in equals.
        if (node.onClick !== onClick) {
            node.onClick = onClick
            callbacksChanged = true
        }

        if (node.onLongClick !== onLongClick) {
            node.onLongClick = onLongClick
            callbacksChanged = true
        }

        if (node.onValueChange !== onValueChange) {
            node.onValueChange = onValueChange
            callbacksChanged = true
        }

        if (styleChanged || layoutChanged || callbacksChanged) {
            val state = node.obtainState()
            state.style = node.style
            // The state's old insets are compared with the node's new ones before they are
            // replaced.
            val sameLayout = node.insets.sameLayoutAs(state.insets)
            state.insets = node.insets
            if (!sameLayout) {
                // With flags 1 and a changed layout this gives 4, and the step below then gives 4
                // shl 2 or 2 = 18. With the same layout only the lower step runs, giving 6.
                state.flags = state.flags shl 2
                state.cachedResult = null
                state.cachedMeasure = null
                state.cachedHeight = -1
                state.cachedWidth = -1
            }
            state.shape = node.shape
            state.maxLines = node.maxLines
            state.enabled = node.enabled
            state.minHeight = node.minHeight
            state.maxHeight = node.maxHeight
            state.items = node.items
            // Invalidate the cached measurement so the next pass recomputes it.
            state.flags = state.flags shl 2 or 2L
            state.cachedResult = null
            state.cachedMeasure = null
            state.cachedHeight = -1
            state.cachedWidth = -1
        }

        // Invalidation is requested only while the node is attached; a detached node just keeps
        // the copied values.
        if (node.isAttached) {
            // Semantics refresh on an identity change, or on a draw-only insets change when a
            // measurement is already cached.
            if (identityChanged || (insetsChanged && node.cachedMeasure != null)) {
                LayoutNodeUtils.nodeOf(node).refreshSemantics()
            }
            if (styleChanged || layoutChanged || callbacksChanged) {
                LayoutNodeUtils.nodeOf(node).requestRemeasure()
                Updater.redraw(node)
            }
            // A draw-only change still redraws, even when a redraw was already requested above.
            if (insetsChanged) {
                Updater.redraw(node)
            }
        }
    }

    override fun inspectableProperties(info: PropertyInspector) = Unit
}
