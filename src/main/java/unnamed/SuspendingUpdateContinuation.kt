/*
 * Keeps the saved fields of a suspended SuspendingUpdates.update call; on resume it stores the
 * result, sets labelBits' sign bit and calls update again with itself.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendingUpdateContinuation(completion: Continuation?) : ContinuationImpl(completion) {
    var state: DensityDelegate? = null
    var request: ApiRequest? = null
    var holder: Ref.a? = null
    var result: Any? = null
    var labelBits: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return SuspendingUpdates.update(null, null, null, null, this)
    }
}
