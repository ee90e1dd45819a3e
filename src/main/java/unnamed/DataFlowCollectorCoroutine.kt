/*
 * Runs one of two suspending jobs on owner.dataStore.data, chosen by variant. Variant 0 collects
 * every emission into a CollectorLambda bound to owner.cachedValue, and variant 1 returns the
 * first emitted value. invoke builds a fresh instance through create on each call, so the state
 * counter is not shared between runs, and then starts it with invokeSuspend. State 0 means not yet
 * started, and 1 means waiting to be resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

class DataFlowCollectorCoroutine(
    @JvmField val owner: CollectorOwner,
    continuation: ContinuationHandle?,
    @JvmField val variant: Int
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField
    var state: Int = 0

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return when (variant) {
            0 -> {
                DataFlowCollectorCoroutine(owner, completion, 0)
            }
            else -> DataFlowCollectorCoroutine(owner, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (variant) {
            0 -> (create(scope, completion as ContinuationHandle) as DataFlowCollectorCoroutine).invokeSuspend(Unit)
            else -> (create(scope, completion as ContinuationHandle) as DataFlowCollectorCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                return when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val data = owner.dataStore.data
                        val cachedValue = owner.cachedValue
                        val collector = CollectorLambda(cachedValue, 1)
                        // The state is set before the possible suspension, so the resume lands in
                        // branch 1, which only rethrows a failure and finishes.
                        state = 1
                        if (data.collect(collector, this) == suspended) {
                            suspended
                        } else Unit
                    }
                    1 -> {
                        result.throwOnFailure()
                        Unit
                    }
                    else -> {
                        // Any other state means invokeSuspend was reached without invoke starting
                        // the coroutine.
                        FailureThrower.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                return when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val data = owner.dataStore.data
                        state = 1
                        // If firstValue does not suspend, its value is returned at once. Otherwise
                        // the resume delivers it as result, which branch 1 hands back.
                        val first = CoroutineUtils2.firstValue(data, this)
                        if (first == suspended) {
                            suspended
                        } else first
                    }
                    1 -> {
                        result.throwOnFailure()
                        result
                    }
                    else -> {
                        FailureThrower.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
            }
        }
    }
}
