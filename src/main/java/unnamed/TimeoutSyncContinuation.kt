/*
 * Seeds the coordinator's velocity, target and running flag from syncKey and entry, then runs the
 * animation on a snapshot of that state within timeoutMillis. The callback may set a shared flag,
 * which is read afterwards to choose the end reason.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * Runs [entry] from a copy of the coordinator's current state and reports whether a bound
 * was reached. The coordinator's run is finished on completion and on cancellation.
 */
class TimeoutSyncContinuation(
    private val syncCoordinator: AnimatableValue,
    private val syncKey: Any,
    private val entry: TargetAnimation,
    private val timeoutMillis: Long,
    private val onReply: Function1<Any, Any>
) : suspend () -> ActionBase {
    override suspend fun invoke(): ActionBase {
        val thisEntry = entry
        try {
            syncCoordinator.state.velocityVector = syncCoordinator.converter.toVector.invoke(syncKey)
            syncCoordinator.target.setValue(thisEntry.targetValue)
            syncCoordinator.running.setValue(true)
            val current = syncCoordinator.state
            // The copy keeps a separate velocity vector, so the run mutates entryClone and not the
            // coordinator's state.
            val entryClone = AnimationSnapshot(
                current.converter,
                current.valueState.getValue(),
                VectorUtils.copy(current.velocityVector),
                current.frameTime,
                Long.MIN_VALUE,
                current.running
            )
            // Flag shared with the SwitchedFunction1 callback; when the callback sets it during
            // the run, BoundReached is reported instead of Finished.
            val markComplete = Ref.a(0)
            AnimationRunner.run(
                entryClone,
                thisEntry,
                timeoutMillis,
                SwitchedFunction1(
                    syncCoordinator,
                    entryClone,
                    onReply,
                    markComplete,
                    0
                )
            )
            val reason = if (markComplete.a) EndReason.BoundReached else EndReason.Finished
            AnimatableValue.finishRun(syncCoordinator)
            return ActionBase(12, entryClone, reason)
        } catch (e: CancellationException) {
            AnimatableValue.finishRun(syncCoordinator)
            throw e
        }
    }
}
