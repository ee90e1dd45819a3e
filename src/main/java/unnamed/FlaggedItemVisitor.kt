/*
 * Stops a traversal at the first pending node and clears the shared keepGoing flag, so the caller
 * can tell that one was found.
 */
package unnamed

import kotlin.jvm.internal.Ref

class FlaggedItemVisitor(
    private val keepGoing: Ref.BooleanRef,
) : (DelayedAttachNode) -> TraversalResult {
    override fun invoke(flowingNode: DelayedAttachNode): TraversalResult {
        if (flowingNode.isPending) {
            keepGoing.element = false
            return TraversalResult.CancelTraversal
        }

        return TraversalResult.ContinueTraversal
    }
}
