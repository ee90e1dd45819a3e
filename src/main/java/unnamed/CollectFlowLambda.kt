package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class CollectFlowLambda(
    val flowOwner: kw1,
    val collector: wl4,
    completion: Continuation<Any?>?
) : esb(
    2,
    completion
), Function2<Any?, Any?, Any?> {
    var value: Any? = null
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each invoke builds a fresh instance bound to the given scope and continuation, then
        // starts it.
        return (create(p1 as co2?, p2 as Continuation<*>) as CollectFlowLambda).invokeSuspend(
            Unit
        )
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CollectFlowLambda(flowOwner, collector, completion as Continuation<Any?>)
        lambda.value = value
        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        // label 0 means first entry; a resume after suspension arrives with label 1, rethrows
        // a failure result and otherwise returns Unit.
        if (label != 0) {
            // The resume value is a raw result; Result.success wraps it as it is, so a failure rethrows.
            Result.success(result).getOrThrow()
        } else {
            val scope = value as co2?
            val ref = Ref.ObjectRef<Any?>().apply { element = 0 }
            // The collector shares ref, which starts at 0, along with the scope and owner.
            val flowCollector =
                iw1(ref, scope, flowOwner, collector)
            // label is set before collect so a later resume does not start collecting again.
            label = 1
            if (flowOwner.d_2.collect(flowCollector, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
