/*
 * Holds the resumable state of DropdownSource.execute across suspensions.
 */
package unnamed

import kotlin.jvm.internal.Ref

/**
 * Continuation state of [DropdownSource.execute].
 */
class ReentryContinuation(
    @JvmField val ref: DropdownSource,
    initCompletion: Continuation3<in ReentryContinuation>
) : BaseContinuation(initCompletion) {
    @JvmField var objectRef: Ref.ObjectRef<Any?>? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(suspended: Any?): Any? {
        result = suspended
        // Setting the sign bit tells execute that it is resuming with this continuation, not being
        // called afresh.
        label = label or Int.MIN_VALUE
        return ref.execute(null, this)
    }
}
