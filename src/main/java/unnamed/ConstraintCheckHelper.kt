package unnamed

object ConstraintCheckHelper {
    val TAG = Logger3.create("ConstraintTrkngWrkr")

    // Tracks the work's constraint states and returns the code of the first state passed through the pipeline
    suspend fun checkConstraints(monitor: ConstraintsMonitor, work: WorkEntry): Int {
        val states = monitor.track(work)
        val filtered = FilteredFlow(states, ConstraintStatePredicate(work, null, 2), 2)
        // Suspends until a state passes the predicate, then casts it. The cast throws if the
        // element is not a ConstraintState.
        val result = awaitFirst(FlowAdapter(filtered, 0)) as ConstraintState
        return result.code
    }
}
