/*
 * Suspend block that, when run, sets the shared holder's element to null. create wraps the same
 * holder in a fresh instance, and invoke runs that instance at once with a Unit result.
 */
package unnamed

import kotlin.Result
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

class ClearRefSuspendJob(@JvmField val holder: Ref.ObjectRef<Any?>, completion: Continuation3<*>?) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation3<*>): Continuation3<*> {
        return ClearRefSuspendJob(holder, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = p1 as Unit
        val completion = p2 as Continuation3<*>
        return ((create(unit, completion)) as ClearRefSuspendJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure passed in is rethrown before anything is cleared.
        result.getOrThrow()
        holder.element = null
        return Unit
    }
}
