package unnamed
import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Ref

/**
 * Launches [block] in [scope] when [targetEvent] arrives, cancels the launched job when
 * [eventToCancel] arrives and resumes [continuation] once the lifecycle is destroyed.
 */
class LifecycleCoroutineObserver(
    val targetEvent: Event,
    val jobRef: Ref.ObjectRef<Any?>,
    val scope: co2,
    val eventToCancel: Event,
    val continuation: br1,
    val flow: c58,
    val block: (Any?, Any?) -> Any?,
    ) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        if (event == targetEvent) {
            val flowBlock = FlowCollectBlock(flow, block, null, 13)
            jobRef.element = abf.m(scope, null, null, flowBlock, 3)
            // Returning here means an event equal to targetEvent only launches, even if it also
            // equals eventToCancel or ON_DESTROY.
            return
        }
        if (event == eventToCancel) {
            (jobRef.element as fk6?)?.k(null)
            // Clearing the ref makes a repeated cancel event do nothing until the next launch.
            jobRef.element = null
        }
        if (event == Event.ON_DESTROY) {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
