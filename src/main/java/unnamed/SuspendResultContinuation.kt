/*
 * Continuation for owner.update that stores the resumed result and re-enters update with itself.
 * The spill fields and label are state kept on this object between those calls.
 */
package unnamed

import kotlin.jvm.internal.Ref

class SuspendResultContinuation(
    val owner: DataStoreUpdater,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var spillA: Any? = null

    var spillB: Any? = null

    var spillC: Any? = null

    var spillRef: Ref.ObjectRef<*>? = null

    var spillFlow: RetryPolicy? = null

    var result: Any? = null

    var label = 0

    // Flags the label so that update resumes from the saved state
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Or-ing Integer.MIN_VALUE sets the sign bit and keeps the low bits, so label 2 becomes
        // 0x80000002.
        this.label = this.label or Integer.MIN_VALUE
        return owner.update(null, this)
    }
}
