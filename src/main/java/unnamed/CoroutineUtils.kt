package unnamed

/**
 * Runs a [CollectingBlock] over [items] with [runner], which fills a list of functions,
 * then invokes every collected function.
 *
 * A failing function does not stop the remaining ones; the first failure is rethrown
 * at the end with any later failures attached as suppressed exceptions.
 */
suspend fun invokeAllSuspend(items: List<*>, runner: BlockRunner) {
    val collected = ArrayList<suspend () -> Unit>()
    (runner as BlockRunnerImpl).execute(CollectingBlock(items, collected, null))

    var failure: Throwable? = null
    // Functions run one after another in the order collected, each waiting for the previous one to
    // finish.
    for (function in collected) {
        try {
            function()
        } catch (e: Throwable) {
            val first = failure
            if (first == null) {
                failure = e
            } else {
                first.addSuppressed(e)
            }
        }
    }
    failure?.let { throw it }
}
