/*
 * Finds which semantics nodes are still uncovered, mapping each node id to the node and the
 * visible part of its bounds; the root is stored under -1. An unaccounted region starts as the
 * root bounds. Each node's bounds are intersected with it, and a node's bounds are subtracted
 * after its children are visited. Children are visited from last to first, and those for which
 * condition returns true are skipped with their subtrees. Under a merging node that extends past
 * its scrolling ancestor, children are tested by hitTestClipped against a separate region limited
 * to that node's clipped bounds.
 */
package unnamed

import android.graphics.Region
import android.os.Trace

object SemanticsTreeUtils {
    /**
     * Used as the recorded bounds when a node's parent is missing or detached.
     */
    @JvmField
    val defaultBounds = ActionScope(0f, 0f, 10f, 10f)

    @JvmStatic
    fun collectUncoveredSemanticsNodes(
        owner: SemanticsOwner,
        condition: (ItemNode) -> Boolean,
    ): IntObjectMap<ResultPair> {
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
        try {
            val root = owner.getRootNode()
            // An unattached or unplaced root yields the shared empty map, not a new one.
            return if (!root.layoutNode.isAttached() || !root.layoutNode.isPlaced()) {
                EmptyNodeMap.EMPTY as IntObjectMap<ResultPair>
            } else {
                val rootBounds = root.getBoundsInRoot()
                val nodes = IntObjectMap<ResultPair>(48)
                val unaccountedHolder = RegionHolder()
                unaccountedHolder.setRegion(PrefsUtil.toIntRect(rootBounds))
                // The first holder is a scratch region that setRegion overwrites at every node;
                // the second is the shrinking unaccounted area.
                hitTestRecursive(
                    RegionHolder(),
                    unaccountedHolder,
                    nodes,
                    root,
                    root,
                    condition
                )
                nodes
            }
        } finally {
            Trace.endSection()
        }
    }

    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int {
        // Returns min when value is below it and max when value is above it, so clampInt(15, 0,
        // 10) gives 10 and clampInt(-3, 0, 10) gives 0.
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    @JvmStatic
    fun isTraversalBoundary(node: ItemNode): Boolean {
        val properties = node.config.properties
        return node.getActionHost()?.isTransparent() == true
                || properties.contains(SemanticsProperties.invisibleToUser)
                || properties.contains(SemanticsProperties.hideFromAccessibility)
    }

    @JvmStatic
    fun addNodeWithoutChildren(nodes: IntObjectMap<ResultPair>, root: ItemNode, node: ItemNode) {
        val parent = node.getParent()
        val parentBounds = if (parent?.layoutNode?.isAttached() != true) {
            defaultBounds
        } else {
            parent.getBoundsInRoot()
        }
        val nodeId = node.id
        // Uses the parent's bounds, not the node's own, and does not visit children.
        val key = if (nodeId == root.id) -1 else nodeId
        nodes.put(key, ResultPair(node, PrefsUtil.toIntRect(parentBounds)))
    }

    @JvmStatic
    fun hasClippedDescendant(node: ItemNode): Boolean {
        if (isTraversalBoundary(node)) {
            return false
        }
        val config = node.config
        // A merging node always counts, whatever its properties.
        if (config.isMergingSemanticsOfDescendants) {
            return true
        }
        val properties = config.properties
        val keys = properties.keys
        val metadata = properties.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup < 0) {
            return false
        }
        // Walk the occupied slots of the property map, eight per metadata word.
        var group = 0
        while (true) {
            var slots = metadata[group]
            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Every word scans 8 slots except the last: with group 0 and lastGroup 2, inv of
                // -2 is 1 and ushr 31 gives 0, so 8; with group equal to lastGroup, inv of 0 is
                // -1, giving 1 and so 7 slots.
                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    if ((slots and 0xffL) < 128L) {
                        // Eight slots per word, so group 1, slot 3 maps to key index 11.
                        val index = (group shl 3) + slot
                        if ((keys[index] as SemanticsKey).isImportantForAccessibility) {
                            return true
                        }
                    }
                    slots = slots shr 8
                }
                // Only the last word scans 7 slots, so scanning it ends the search.
                if (slotCount != 8) {
                    return false
                }
            }
            if (group == lastGroup) {
                return false
            }
            group++
        }
    }

    @JvmStatic
    fun hitTestClipped(
        currentHolder: RegionHolder,
        unaccountedHolder: RegionHolder,
        nodes: IntObjectMap<ResultPair>,
        root: ItemNode,
        node: ItemNode,
        condition: (ItemNode) -> Boolean
    ) {
        val region = currentHolder.target as Region
        val unaccounted = unaccountedHolder.target as Region

        // Once the unaccounted region is empty, no further node in this branch gets its own area.
        if (node.layoutNode.isAttached() && node.layoutNode.isPlaced() && !unaccounted.isEmpty) {
            val unclippedBounds = node.getUnclippedBounds()
            // Uses the clipped bounds whenever the unclipped ones report being clipped.
            val nodeBounds = PrefsUtil.toIntRect(if (unclippedBounds.isClipped()) node.getClippedBounds() else unclippedBounds)

            currentHolder.setRegion(nodeBounds)
            // Region.op leaves the intersection in region and returns false when it is empty; then
            // the node is not recorded and its children are skipped.
            if (region.op(unaccounted, Region.Op.INTERSECT)) {
                val nodeId = node.id
                val key = if (nodeId == root.id) -1 else nodeId
                val bounds = region.bounds

                nodes.put(
                    key, ResultPair(
                        node,
                        IntRect(bounds.left, bounds.top, bounds.right, bounds.bottom)
                    )
                )

                val children = ItemNode.getChildren(4, node)
                // Children are visited from last to first, so later children subtract their bounds
                // before earlier siblings are tested.
                for (index in children.indices.reversed()) {
                    if (!condition(children[index])) {
                        hitTestClipped(currentHolder, unaccountedHolder, nodes, root, children[index], condition)
                    }
                }

                if (hasClippedDescendant(node)) {
                    unaccounted.op(
                        nodeBounds.left,
                        nodeBounds.top,
                        nodeBounds.right,
                        nodeBounds.bottom,
                        Region.Op.DIFFERENCE
                    )
                }
            }
        } else if (node.isHitTestable()) {
            addNodeWithoutChildren(nodes, root, node)
        }
    }

    @JvmStatic
    fun hitTestRecursive(
        currentHolder: RegionHolder,
        unaccountedHolder: RegionHolder,
        nodes: IntObjectMap<ResultPair>,
        root: ItemNode,
        node: ItemNode,
        condition: (ItemNode) -> Boolean
    ) {
        val rootId = root.id
        val region = currentHolder.target as Region
        val unaccounted = unaccountedHolder.target as Region
        val layoutNode = node.layoutNode
        val nodeId = node.id
        val notAttachedOrPlaced = !layoutNode.isAttached() || !node.layoutNode.isPlaced()

        // The root is processed even when nothing is left unaccounted, so it can still appear in
        // the map.
        if ((unaccounted.isEmpty && nodeId != rootId) || (notAttachedOrPlaced && !node.isHitTestable())) return

        val nodeBounds = PrefsUtil.toIntRect(node.getUnclippedBounds())

        currentHolder.setRegion(nodeBounds)
        val key = if (nodeId == rootId) -1 else nodeId
        // With no overlap, a hit-testable node gets its parent's bounds, and a root that is not
        // hit-testable is stored with the empty result bounds.
        if (!region.op(unaccounted, Region.Op.INTERSECT)) {
            if (node.isHitTestable()) {
                addNodeWithoutChildren(nodes, root, node)
            } else if (key == -1) {
                val bounds = region.bounds
                nodes.put(key, ResultPair(node, IntRect(bounds.left, bounds.top, bounds.right, bounds.bottom)))
            }
            return
        }

        val bounds = region.bounds
        nodes.put(key, ResultPair(node, IntRect(bounds.left, bounds.top, bounds.right, bounds.bottom)))

        val children = ItemNode.getChildren(4, node)
        fun processChild(index: Int) {
            if (!condition(children[index])) {
                hitTestRecursive(currentHolder, unaccountedHolder, nodes, root, children[index], condition)
            }
        }

        var clipsChildren = false
        // Only merging nodes are checked for reaching past a scrolling ancestor.
        if (node.config.isMergingSemanticsOfDescendants) {
            // Find the closest scrolling ancestor and check whether this node extends past its visible area.
            var scrollParent = node.getParent()
            while (scrollParent != null) {
                val properties = scrollParent.config.properties
                if (properties.contains(SemanticsProperties.verticalScrollAxisRange) ||
                    properties.contains(SemanticsProperties.horizontalScrollAxisRange)
                ) {
                    break
                }
                scrollParent = scrollParent.getParent()
            }

            if (scrollParent != null) {
                val nodeHost = node.getActionHost()?.takeIf { it.isAttached() }
                val parentHost = scrollParent.getActionHost()?.takeIf { it.isAttached() }

                if (nodeHost != null && parentHost != null) {
                    val childBounds = parentHost.localBoundingBoxOf(nodeHost, false)
                    // The visible area runs from the origin to the scrolling parent's size.
                    val visibleBounds = Offsets.rectOf(0L, CrashHandler.toSize(parentHost.size))

                    clipsChildren = childBounds != childBounds.offsetBy(visibleBounds)
                }
            }
        }

        if (clipsChildren) {
            // A separate region limited to the clipped bounds, so these children subtract from it
            // and leave the outer unaccounted region unchanged.
            val clipHolder = RegionHolder()
            clipHolder.setRegion(PrefsUtil.toIntRect(node.getClippedBounds()))
            for (index in children.indices.reversed()) {
                if (!condition(children[index])) {
                    hitTestClipped(RegionHolder(), clipHolder, nodes, root, children[index], condition)
                }
            }
        } else {
            for (index in children.indices.reversed()) processChild(index)
        }

        // Subtraction comes after the children, so they are tested against a region that still
        // includes this node's area.
        if (hasClippedDescendant(node)) {
            unaccounted.op(
                nodeBounds.left,
                nodeBounds.top,
                nodeBounds.right,
                nodeBounds.bottom,
                Region.Op.DIFFERENCE
            )
        }
    }
}
