/*
 * Carries state, a Ref, the last result and a label for SuspendingTask.execute; each resume stores
 * the result, sets label's sign bit and re-enters execute with this object.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendStateMachine2(private val owner: SuspendingTask, completion: ContinuationImpl2?) : ContinuationImpl2(completion) {
    var state: Any? = null
    var ref: Ref.a? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.execute(this)
    }
}
