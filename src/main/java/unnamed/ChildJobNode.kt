/*
 * Base node for a job's completion handlers. dispose removes the node from its MessageDispatcher's
 * state with lock-free compare-and-set loops: it clears the state when this node is the state, or
 * unlinks the node from the handler list.
 */
package unnamed

abstract class ChildJobNode : TagBase(), Disposable, StateSource {
    /**
     * Must be set before dispose, parent or toString run, because reading an unset lateinit
     * throws.
     */
    lateinit var job: MessageDispatcher

    open val parent: Job get() = job

    override fun isActive(): Boolean = true
    override fun getHandlerList(): HandlerList? = null

    override fun dispose() {
        val dispatcher = job
        while (true) {
            val stateUpdater = MessageDispatcher.stateUpdater
            val state = stateUpdater.get(dispatcher)
            if (state !is ChildJobNode) {
                // The state keeps a handler list: unlink this node from it.
                if (state is StateSource && state.getHandlerList() != null) {
                    while (true) {
                        val nextUpdater = TagBase.nextUpdater
                        val next = nextUpdater.get(this)
                        // A RemovedNode marker or a self-link as the successor ends the removal
                        // without any change.
                        if (next is RemovedNode) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val nextNode = next as TagBase
                        val removedRefUpdater = TagBase.removedRefUpdater
                        // The marker that wraps the successor is cached on it, so repeated
                        // attempts reuse a single RemovedNode.
                        var removed = removedRefUpdater.get(nextNode) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(nextNode)
                            removedRefUpdater.set(nextNode, removed)
                        }
                        do {
                            // The CAS is retried while next is unchanged; if another thread
                            // changed it, the outer loop reads next again.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                nextNode.correctPrev()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another single node holds the state, so this one has nothing to remove.
            if (state !== this) {
                return
            }
            // This node is the whole state: reset it to the empty active state.
            do {
                // If the state changes before the CAS succeeds, the outer loop reads it again and
                // rechecks.
                if (stateUpdater.compareAndSet(dispatcher, state, JobStates.EMPTY_ACTIVE)) {
                    return
                }
            } while (stateUpdater.get(dispatcher) === state)
        }
    }

    override fun toString(): String =
        "${javaClass.simpleName}@${DebugUtils.hexAddress(this)}[job@${DebugUtils.hexAddress(job)}]"

    abstract fun isOnCancelling(): Boolean

    abstract fun onComplete(cause: Throwable?)
}
