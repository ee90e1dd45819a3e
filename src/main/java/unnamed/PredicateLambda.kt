/*
 * A one-argument function that casts its input to DelayedAttachNode and always returns true.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PredicateLambda(
    arity: Int
) : Lambda<Any>(arity),
    Function1<Any,Any>{
    override fun invoke(
        p1: Any
    ): Any {
        val node: DelayedAttachNode = p1 as DelayedAttachNode
        return true
    }
}
