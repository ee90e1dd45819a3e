/*
 * When run, picks a node with findNextNode from the given node and the filter's priority, then
 * passes it and every stored argument to host.dispatchToNode, with false last.
 */
package unnamed

public class ApplyLayoutAction(
    private val host: ActionHost,
    private val node: ModifierNode,
    private val filter: ChangeFilter,
    private val position: Long,
    private val callback: Callback2,
    private val mode: Int,
    private val enabled: Boolean,
    private val threshold: Float
) : () -> Unit {
    override fun invoke() {
        val priority = filter.getPriority()
        val next = findNextNode(node, priority)
        host.dispatchToNode(next, filter, position, callback, mode, enabled, threshold, false)
    }
}
