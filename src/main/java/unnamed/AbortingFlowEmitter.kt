package unnamed

object AbortingFlowEmitter {

    /**
     * Emits [value] to [collector], then aborts the flow with [owner].
     */
    @JvmStatic
    suspend fun emitAndSuspend(collector: FlowCollector<Any?>, value: Any?, owner: Any?): Nothing {
        collector.emit(value)
        // This throws only after emit returns, so the value is delivered first; the function never
        // returns normally.
        throw ContinuationWrapper2(owner)
    }
}
